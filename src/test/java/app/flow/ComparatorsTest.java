package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class ComparatorsTest {
    @Test
    public void keySelectorReverseAndMultiKeySort() {
        List<String> words = new ArrayList<>(Arrays.asList("ccc", "a", "bb"));
        words.sort(new KeySelectorComparator(s -> ((String) s).length()));
        assertEquals(Arrays.asList("a", "bb", "ccc"), words);

        words.sort(new ReverseComparator<String>(String::compareTo));
        assertEquals(Arrays.asList("ccc", "bb", "a"), words);

        @SuppressWarnings("unchecked")
        Function1<String, Comparable<?>>[] keys = new Function1[] {
            (Function1<String, Comparable<?>>) s -> s.length(),
            (Function1<String, Comparable<?>>) s -> s
        };
        List<String> mixed = new ArrayList<>(Arrays.asList("zz", "b", "aa", "a"));
        mixed.sort(new MultiKeyComparator<>(keys));
        assertEquals(Arrays.asList("a", "b", "aa", "zz"), mixed);
    }
}
