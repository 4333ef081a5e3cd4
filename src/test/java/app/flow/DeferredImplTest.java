package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

// DeferredImpl: a deferred value that completes on another thread and is awaited, and read once complete.
public class DeferredImplTest {
    @Test
    public void awaitsTheValueCompletedElsewhere() throws Exception {
        DeferredImpl deferred = new DeferredImpl(EmptyCoroutineContext.INSTANCE, true);
        assertFalse(deferred.isCompleted());
        new Thread(() -> {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            deferred.resumeWith("forty-two");
        }).start();
        Object value = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> deferred.await(cont));
        assertEquals("forty-two", value);
        assertTrue(deferred.isCompleted());
        assertEquals("forty-two", deferred.dispatch(3962));
    }

    @Test
    public void selectGetsTheFailureOfADeferredThatFails() {
        DeferredImpl deferred = new DeferredImpl(EmptyCoroutineContext.INSTANCE, true);
        List<Object> results = new ArrayList<>();
        Dispatchable select = (id, args) -> id == 1 ? results.add(args[0]) : true;
        deferred.dispatch(3932, select, (Function2<Object, Object, Object>) (value, cont) -> value);
        IllegalStateException failure = new IllegalStateException("boom");
        deferred.resumeWith(ResultKt.createFailure(failure));
        assertEquals(Collections.singletonList(ResultKt.createFailure(failure)), results);
    }

    @Test
    public void selectWonByAnotherClauseDoesNotRunTheBlock() {
        DeferredImpl deferred = new DeferredImpl(EmptyCoroutineContext.INSTANCE, true);
        Executor2 select = new Executor2(new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        });
        List<Object> ran = new ArrayList<>();
        deferred.dispatch(3932, select, (Function2<Object, Object, Object>) (value, cont) -> ran.add(value));
        assertTrue((Boolean) select.dispatch(365573));
        deferred.resumeWith("late");
        assertEquals(Collections.emptyList(), ran);
    }
}
