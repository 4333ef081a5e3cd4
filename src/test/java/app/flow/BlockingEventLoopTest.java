package app.flow;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

// BlockingEventLoop wakes its blocked thread when it completes on another thread.
public class BlockingEventLoopTest {
    @Test
    public void completionElsewhereUnparksTheBlockedThread() {
        BlockingEventLoop loop = new BlockingEventLoop(EmptyCoroutineContext.INSTANCE, Thread.currentThread(),
                new EventParent() {});
        long start = System.nanoTime();
        new Thread(() -> loop.resumeWith("done")).start();
        while (!loop.isCompleted() && System.nanoTime() - start < TimeUnit.SECONDS.toNanos(10)) {
            LockSupport.parkNanos(TimeUnit.SECONDS.toNanos(10));
        }
        assertTrue(loop.isCompleted());
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(5));
        assertTrue(loop.isScopedCoroutine());
    }
}
