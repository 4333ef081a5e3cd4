package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;
import org.junit.Test;

public class CollectorsTest {
    /** A continuation for calls that finish without suspending. */
    static final Continuation<Object> DONE = new Continuation<Object>() {
        @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        @Override public void resumeWith(Object result) { }
    };

    static FlowCollector<Object> into(List<Object> out) {
        return (value, c) -> { out.add(value); return Unit.INSTANCE; };
    }

    @Test
    public void takeCompletesWithTheFirstValues() throws InterruptedException {
        List<Object> limited = new ArrayList<>(), counted = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> {
            FlowKt.toList(new FlowLimit(FlowKt.<Object>flowOf(1, 2, 3, 4, 5), 3), limited, c);
            return FlowKt.toList(new CountedFlow(FlowKt.<Object>flowOf(1, 2, 3, 4, 5), 3), counted, c);
        });
        System.out.println("take 3 of 1..5: FlowLimit " + limited + ", CountedFlow " + counted);
        assertEquals(Arrays.asList(1, 2, 3), limited);
        assertEquals(Arrays.asList(1, 2, 3), counted);
    }

    @Test
    public void transformingCollectorHandsEachValueThroughItsTransform() {
        List<Object> got = new ArrayList<>();
        TransformingCollector2<Object, Object> transforming = new TransformingCollector2<>(
            (down, value, c) -> {
                down.emit(value, c);
                return down.emit(((Integer) value) * 10, c);
            }, into(got));
        FlowKt.flowOf(1, 2).collect(transforming, DONE);
        assertEquals(Arrays.asList(1, 10, 2, 20), got);
    }

    @Test
    public void throttledCollectorCollectsEachInnerFlowUnderThePermits() throws InterruptedException {
        List<Object> got = Collections.synchronizedList(new ArrayList<>());
        Semaphore permits = SemaphoreKt.Semaphore(1, 0);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> {
            ThrottledCollector throttled = new ThrottledCollector(null, permits, scope, into(got));
            throttled.emit(FlowKt.flowOf("a", "b"), (Continuation<? super Unit>) c);
            return throttled.emit(FlowKt.flowOf("c"), (Continuation<? super Unit>) c);
        });
        assertEquals(Arrays.asList("a", "b", "c"), got);
        assertEquals(1, permits.getAvailablePermits());
    }

    @Test
    public void singleValueCollectorKeepsTheFirstValueAndStopsTheFlow() {
        Ref.ObjectRef<Object> first = new Ref.ObjectRef<>();
        List<Object> seen = new ArrayList<>();
        try {
            FlowKt.flowOf(7, 8, 9).collect((value, c) -> {
                seen.add(value);
                return new SingleValueCollector(first).emit(value, c);
            }, DONE);
        } catch (CancellationException stop) {
            // the abort that the collector throws once it holds a value
        }
        assertEquals(7, first.element);
        assertEquals(Collections.singletonList(7), seen);
    }
}
