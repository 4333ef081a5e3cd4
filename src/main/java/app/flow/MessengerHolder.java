/*
 * Holds static Android Messenger state: a lock object, a reference counter and two message codes.
 */
package app.flow;

import android.os.Messenger;

public class MessengerHolder {
    public static final Object LOCK = new Object();

    public static Messenger messenger;
    public static int refCount = 0;

    public static final int MSG_REGISTER = 1;
    public static final int MSG_UNREGISTER = 2;
}
