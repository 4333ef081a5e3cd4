package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import org.junit.Test;

// IndexedListIterator walks a list back from the index it starts at, then forward again.
public class IndexedListIteratorTest {
    @Test
    public void walksBackFromItsStartIndex() {
        IndexedListIterator it = new IndexedListIterator((AbstractList) ArraysKt.asList(new int[] {1, 2, 3}), 2);
        List<Object> seen = new ArrayList<>();
        while (it.hasPrevious()) seen.add(it.previous());
        assertFalse(it.hasPrevious());
        seen.add(it.next());
        assertEquals(List.of(2, 1, 1), seen);
        assertEquals(1, it.nextIndex());
    }
}
