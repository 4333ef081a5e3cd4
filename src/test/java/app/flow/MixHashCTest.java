package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

// The long-valued hash step calls a method whose class name is hidden (""): the run stops at Class.forName.
public class MixHashCTest {
    @Test
    public void longStepStopsAtTheHiddenClassName() throws Throwable {
        try {
            MixHashCKt.invokeLongMethod();
            fail();
        } catch (Exception e) {
            System.out.println("MixHashC stops at Class.forName: " + e);
            assertEquals(ClassNotFoundException.class, e.getClass());
        }
    }
}
