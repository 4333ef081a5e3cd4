package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

// The flow operators of app.flow, collected on small flows: combine, distinct, take-while, catch, completion, on-empty,
// buffer ahead of the collector; and a flow built from a block.
public class FlowOperatorsTest {
    @SuppressWarnings("unchecked")
    private static List<Object> collect(Flow<?> flow) throws Exception {
        List<Object> out = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.toList((Flow<Object>) flow, out, cont));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Flow<Object> of(Object... values) {
        return (Flow<Object>) FlowKt.flowOf(values);
    }

    @Test
    public void combineJoinsTheLatestValues() throws Exception {
        Function2<Object[], Object, Object> join = (values, cont) -> "" + values[0] + values[1];
        assertEquals(List.of("a1"), collect(new CombinedFlow(new Flow[] {of("a"), of(1)}, join)));
    }

    @Test
    public void distinctDropsRepeatedKeys() throws Exception {
        DistinctFlow<Object> flow = new DistinctFlow<>(of(1, 1, 2, 2, 1), IdentityFunction.INSTANCE,
                PairFunctions.INSTANCE);
        assertEquals(List.of(1, 2, 1), collect(flow));
    }

    @Test
    public void takeWhileStopsAtTheFirstRejectedValue() throws Exception {
        CatchingFlow2<Object> flow = new CatchingFlow2<>(of(1, 2, 5, 1), (v, cont) -> (Integer) v < 3);
        assertEquals(List.of(1, 2), collect(flow));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void catchingCollectorRecordsAndRethrowsTheDownstreamFailure() throws Exception {
        IllegalStateException boom = new IllegalStateException("downstream");
        FlowCollector<Object> failing = (value, cont) -> { throw boom; };
        kotlin.jvm.internal.Ref.ObjectRef<Throwable> failure = new kotlin.jvm.internal.Ref.ObjectRef<>();
        CatchingCollector catching = new CatchingCollector(failing, failure);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> catching.emit("x", cont));
            throw new AssertionError("the failure was swallowed");
        } catch (IllegalStateException e) {
            assertEquals(boom, e);
        }
        assertEquals(boom, failure.element);
    }

    @Test
    public void completionEmitsAfterTheUpstream() throws Exception {
        CompletionFlow flow = new CompletionFlow(of("x"), (collector, cause, cont) ->
                ((FlowCollector<Object>) collector).emit("done:" + cause, (kotlin.coroutines.Continuation<Unit>) cont));
        assertEquals(List.of("x", "done:null"), collect(flow));
    }

    @Test
    public void guardedFlowRunsItsBlockOnlyWhenEmpty() throws Exception {
        GuardedFlow<Object> flow = new GuardedFlow<>(of(), (collector, cont) ->
                ((FlowCollector<Object>) collector).emit("empty", (kotlin.coroutines.Continuation<Unit>) cont));
        assertEquals(List.of("empty"), collect(flow));
        assertEquals(List.of(7), collect(new GuardedFlow<>(of(7), (collector, cont) -> Unit.INSTANCE)));
    }

    @Test
    public void collectLambdaHandsThePairToItsBlock() {
        List<Object> seen = new ArrayList<>();
        kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> block = (collector, a, b, cont) -> {
            seen.add(a + "+" + b);
            return Unit.INSTANCE;
        };
        kotlin.coroutines.Continuation<Object> done = new kotlin.coroutines.Continuation<Object>() {
            public kotlin.coroutines.CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { }
        };
        Object result = new FlowCollectLambda(done, block).dispatch(3974 + 1954, null, new Object[] {"x", "y"}, done);
        assertEquals(Unit.INSTANCE, result);
        assertEquals(List.of("x+y"), seen);
    }

    @Test
    public void bufferedFlowRunsItsUpstreamAheadOfTheCollector() throws Exception {
        List<Object> log = new ArrayList<>();
        Flow<Object> upstream = FlowKt.onEach(of(1, 2, 3), (v, cont) -> { log.add("emit " + v); return Unit.INSTANCE; });
        BufferedFlow flow = new BufferedFlow(upstream, EmptyCoroutineContext.INSTANCE, 4,
                kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        collect(FlowKt.onEach((Flow<Object>) (Flow<?>) flow, (v, cont) -> { log.add("got " + v); return Unit.INSTANCE; }));
        System.out.println("buffer of 4: " + log);
        assertEquals(List.of("emit 1", "emit 2", "emit 3", "got 1", "got 2", "got 3"), log);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void blockFlowEmitsWhatItsBlockEmits() throws Exception {
        BlockFlow<Object> flow = new BlockFlow<>((collector, cont) -> {
            ((FlowCollector<Object>) collector).emit("one", (kotlin.coroutines.Continuation<Unit>) cont);
            return ((FlowCollector<Object>) collector).emit("two", (kotlin.coroutines.Continuation<Unit>) cont);
        });
        assertEquals(List.of("one", "two"), collect(flow));
    }
}
