package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;

// The array helpers of ArrayHelper2 and ArrayOpsKt, reached through their dispatch codes
// (code % 3974 picks the case): reducing a char array, and the last elements of an int array.
public class ArrayHelpersTest {
    @Test
    public void reduceAndTakeLast() {
        kotlin.jvm.functions.Function2<Character, Character, Character> max = (a, b) -> a > b ? a : b;
        assertEquals('q', ArrayHelper2.applyCharOp(3974 + 3, new char[] {'c', 'q', 'a'}, max));
        assertEquals(List.of(4, 5), ArrayOpsKt.dispatchFn(3974 + 9, new int[] {1, 2, 3, 4, 5}, 2));
        assertEquals(List.of(1, 2), ArrayOpsKt.dispatchFn(3974 + 9, new int[] {1, 2}, 5));
    }
}
