package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.ThreadContextElement;
import org.junit.Test;

public class CoroutineInternalsTest {
    @Test
    public void timeoutOrNullCoroutineGivesNullWhenTheTimeoutHasRunOut() {
        TimeoutOrNullCoroutine coroutine = new TimeoutOrNullCoroutine(CollectorsTest.DONE);
        assertNull(coroutine.invokeSuspend("resumed"));
        assertEquals("resumed", coroutine.value);
    }

    /** A thread context element that keeps a name in a thread local while a coroutine runs. */
    static final class Named implements ThreadContextElement<Object> {
        static final CoroutineContext.Key<Named> KEY = new CoroutineContext.Key<Named>() { };
        final String name;
        Named(String name) { this.name = name; }
        @Override public Object updateThreadContext(CoroutineContext context) { return name; }
        @Override public void restoreThreadContext(CoroutineContext context, Object oldState) { }
        @Override public CoroutineContext.Key<?> getKey() { return KEY; }
        @Override public CoroutineContext plus(CoroutineContext context) { return CoroutineContext.DefaultImpls.plus(this, context); }
        @Override public <R> R fold(R initial, kotlin.jvm.functions.Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) { return operation.invoke(initial, this); }
        @Override public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) { return key == KEY ? (E) this : null; }
        @Override public CoroutineContext minusKey(CoroutineContext.Key<?> key) { return key == KEY ? EmptyCoroutineContext.INSTANCE : this; }
    }

    @Test
    public void threadContextFoldCountsTheThreadContextElements() {
        assertEquals(0, EmptyCoroutineContext.INSTANCE.fold(0, ThreadContextFold.INSTANCE));
        Named one = new Named("one");
        // A single element is handed back itself; more are counted.
        assertEquals(one, one.fold(0, ThreadContextFold.INSTANCE));
        CoroutineContext both = one.plus(JobKt.Job(null));
        assertEquals(one, both.fold(0, ThreadContextFold.INSTANCE));
    }
}
