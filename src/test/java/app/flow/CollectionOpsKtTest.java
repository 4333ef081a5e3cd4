package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

// The collection helpers of CollectionOpsKt on data made here: a long array as an iterable, and
// replacing the text after the last delimiter; and small array helpers of other classes.
public class CollectionOpsKtTest {
    @Test
    public void iteratesLongsAndReplacesAfterTheLastDelimiter() {
        List<Long> seen = new ArrayList<>();
        for (Long v : CollectionOpsKtKt.asLongIterable(new long[] {3L, 9L})) seen.add(v);
        assertEquals(List.of(3L, 9L), seen);
        assertEquals("a/b/z", CollectionOpsKtKt.replaceAfterLastMatch("a/b/c", "/", "z", "none"));
        assertEquals("none", CollectionOpsKtKt.replaceAfterLastMatch("abc", "/", "z", "none"));
    }

    @Test
    public void intArrayToListKeepsTheOrder() throws Exception {
        assertEquals(List.of(1, 2, 3), CollectionExtensionsKt.intArrayToList(new int[] {1, 2, 3}));
    }

    @Test
    public void dropLastWhileDropsAllWhenAllMatch() {
        Function1<Object, Boolean> all = v -> true;
        assertEquals(List.of(), FloatArrayIterable.dispatchStatic(8, new byte[] {1, 2}, all));
    }

    @Test
    public void takeLastWhileTakesTheTrailingShorts() {
        Function1<Object, Boolean> all = v -> true;
        assertEquals(List.of((short) 1, (short) 2), LimitingCollector.runOperation(3, new short[] {1, 2}, all));
        Function1<Object, Boolean> two = v -> (Short) v == 2;
        assertEquals(List.of((short) 2), LimitingCollector.runOperation(3, new short[] {1, 2}, two));
    }
}
