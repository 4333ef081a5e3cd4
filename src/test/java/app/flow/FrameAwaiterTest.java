package app.flow;

import static org.junit.Assert.assertEquals;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationKt;
import org.junit.Test;

// FrameAwaiter resumes the waiting coroutine with the frame time that the choreographer hands it.
public class FrameAwaiterTest {
    @Test
    public void resumesWithTheFrameTime() throws Exception {
        Object frameTime = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                CancellableContinuationKt.suspendCancellableCoroutine(c -> {
                    new FrameAwaiter((kotlinx.coroutines.CancellableContinuation) c).doFrame(16_000_000L);
                    return Unit.INSTANCE;
                }, cont));
        assertEquals(16_000_000L, frameTime);
    }
}
