package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

// newThread (code 240650 % 3974 = case 2210) makes daemon threads numbered after the pool's name.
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
}
