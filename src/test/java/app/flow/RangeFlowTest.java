package app.flow;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** A flow that emits each value of an int range, and its path helper routed through the keyed switch. */
public class RangeFlowTest {
    @Test
    public void collectEmitsEveryValueOfTheRange() throws Exception {
        List<Integer> out = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, cont) -> FlowKt.toList(new RangeFlow(new IntRange(3, 6)), out, cont));
        assertEquals(Arrays.asList(3, 4, 5, 6), out);
    }

    @Test
    public void caseTwoTellsWhetherAFileIsRooted() {
        assertEquals(true, RangeFlow.Companion.dispatchUtil(2 + 3974 * 7, new File("/tmp/x")));
        assertEquals(false, RangeFlow.Companion.dispatchUtil(2, new File("tmp/x")));
    }
}
