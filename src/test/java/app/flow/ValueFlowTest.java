package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** A single-value flow: each collector gets its one value. */
public class ValueFlowTest {
    @Test
    public void collectorGetsTheOneValue() throws Exception {
        List<Object> out = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.toList(new ValueFlow(42), out, cont));
        System.out.println("ValueFlow gave " + out);
        assertEquals(Collections.singletonList(42), out);
    }
}
