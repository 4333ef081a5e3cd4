package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

// newThread (code 240650 % 3974 = case 2210) makes daemon threads numbered after the pool's name;
// case 2 takes the trailing doubles that match.
public class ThreadPoolFactoryTest {
    @Test
    public void newThreadNamesAndNumbersDaemonThreads() throws Exception {
        ThreadPoolFactory factory = new ThreadPoolFactory(2, "pool", new AtomicInteger());
        String[] ran = new String[1];
        Thread first = factory.newThread(() -> ran[0] = Thread.currentThread().getName());
        assertEquals("pool-1", first.getName());
        assertTrue(first.isDaemon());
        assertEquals("pool-2", factory.newThread(() -> { }).getName());
        first.start();
        first.join();
        assertEquals("pool-1", ran[0]);
    }

    @Test
    public void takeLastWhileTakesAllDoublesWhenAllMatch() {
        Function1<Object, Boolean> all = v -> true;
        assertEquals(List.of(1.0, 2.0), ThreadPoolFactory.dispatchStatic(2, new double[] {1, 2}, all));
    }
}
