package sdk.pendo.io.identification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import java.nio.charset.IllegalCharsetNameException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The view-text action through its dispatch case: a view without text stores nothing; a text view's text
 * goes through StringUtils.truncate, whose class looks up a hidden charset name, so the run stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewTextHandlerTest {

    @Test
    public void viewTextActionStopsAtTheHiddenCharset() {
        ViewTextHandler handler = new ViewTextHandler();
        handler.reset();
        assertFalse(handler.performActionOnView(new View(RuntimeEnvironment.getApplication()), null));
        assertNull(handler.getData().getString(""));
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("Pay now");
        try {
            handler.performActionOnView(view, null);
            fail();
        } catch (ExceptionInInitializerError e) {
            System.out.println("text view: stops at " + e.getCause());
            assertTrue(e.getCause() instanceof IllegalCharsetNameException);
        }
    }
}
