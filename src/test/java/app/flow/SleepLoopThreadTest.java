package app.flow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// SleepLoopThread's uintArrayToList sorts a copy of the codes as unsigned ints and leaves the codes as they were.
public class SleepLoopThreadTest {
    @Test
    public void sortsACopyUnsigned() {
        int[] codes = {-1, 2, 1};
        assertEquals("[1, 2, 4294967295]", SleepLoopThread.uintArrayToList(codes).toString());
        assertEquals(-1, codes[0]);
    }
}
