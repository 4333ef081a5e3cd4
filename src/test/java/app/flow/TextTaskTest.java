package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

// TextTask's startsWith compares a region of the text, ignoring case when asked; the task sets its field's
// text on the main thread.
@RunWith(RobolectricTestRunner.class)
public class TextTaskTest {
    @Test
    public void startsWithIgnoringCase() {
        assertTrue(TextTask.startsWith("xAbc", "ab", 1, true));
        assertFalse(TextTask.startsWith("xAbc", "ab", 1, false));
    }

    @Test
    public void setsTheFieldOnTheMainThread() throws Exception {
        Thread[] setOn = new Thread[1];
        InputState.inputField = new EditText(RuntimeEnvironment.getApplication()) {
            @Override
            public void setText(CharSequence text, BufferType type) {
                setOn[0] = Thread.currentThread();
                super.setText(text, type);
            }
        };
        new TextTask().execute("a", "b").get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("text set on " + setOn[0].getName());
        assertEquals(Looper.getMainLooper().getThread(), setOn[0]);
    }
}
