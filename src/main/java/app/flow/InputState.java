/*
 * Process-wide static state for text input: current and pending text, an input field, a limit
 * starting at 42 and an index starting at zero.
 */
package app.flow;

import android.widget.EditText;

public class InputState {
    public static String text;
    public static int limit = 42;
    public static int index = 0;
    public static EditText inputField = null;
    public static String pendingText = null;

}
