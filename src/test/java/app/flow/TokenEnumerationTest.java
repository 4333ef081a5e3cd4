package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Collections;
import java.util.NoSuchElementException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

public class TokenEnumerationTest {
    /** A path list enumerates its entries; the default source is a system property whose name is hidden (""). */
    @Test
    public void enumeratesPathEntriesAndStopsAtTheHiddenPropertyName() {
        assertEquals(java.util.Arrays.asList("a", "b"),
            Collections.list(new TokenEnumeration("a" + File.pathSeparator + "b")));
        try {
            new TokenEnumeration();
            fail();
        } catch (IllegalArgumentException e) {
            System.out.println("default source stops at System.getProperty(\"\"): " + e.getMessage());
        }
    }

    /** first(predicate) over a flow with no accepted value fails. */
    @Test
    public void firstMatchingWithoutMatchFails() throws Exception {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> TokenEnumeration.firstMatching(
                FlowKt.flowOf(1, 2), (v, c) -> (Integer) v > 5, cont));
            fail();
        } catch (NoSuchElementException e) {
            System.out.println("no match: " + e);
        }
    }
}
