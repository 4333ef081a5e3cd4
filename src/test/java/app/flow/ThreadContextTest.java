package app.flow;

import static org.junit.Assert.assertEquals;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElementKt;
import org.junit.Test;

// ThreadContext sets a context's thread-local elements on the current thread and restores the old values.
public class ThreadContextTest {
    @Test
    public void setsAndRestoresThreadLocals() {
        ThreadLocal<String> a = new ThreadLocal<>();
        ThreadLocal<String> b = new ThreadLocal<>();
        a.set("a0");
        b.set("b0");
        CoroutineContext context = ThreadContextElementKt.asContextElement(a, "a1")
                .plus(ThreadContextElementKt.asContextElement(b, "b1"));
        Object state = ThreadContext.dispatchContext(27822, context, null);
        assertEquals("a1 b1", a.get() + " " + b.get());
        ThreadContext.dispatchContext(47690, context, state);
        assertEquals("a0 b0", a.get() + " " + b.get());
    }
}
