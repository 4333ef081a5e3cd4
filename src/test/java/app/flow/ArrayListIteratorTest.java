package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;
import java.util.ListIterator;
import org.junit.Test;

// ArrayListIterator over an array-backed list: walks both ways, removes, sets and adds in place;
// FloatArrayIterable iterates a float array.
public class ArrayListIteratorTest {
    @Test
    public void walksAndEditsTheList() {
        ArrayBackedList list = new ArrayBackedList();
        list.addAll(List.of("a", "b", "c"));
        ListIterator<Object> it = list.listIterator(0);
        assertEquals("a", it.next());
        assertEquals("b", it.next());
        it.remove();
        assertEquals("c", it.next());
        it.set("C");
        it.add("d");
        assertFalse(it.hasNext());
        assertEquals("d", it.previous());
        assertEquals(List.of("a", "C", "d"), list);
    }

    @Test
    public void floatArrayIterableIterates() {
        List<Float> seen = new java.util.ArrayList<>();
        for (Float f : new FloatArrayIterable(new float[] {1.5f, -2f})) seen.add(f);
        assertEquals(List.of(1.5f, -2f), seen);
    }
}
