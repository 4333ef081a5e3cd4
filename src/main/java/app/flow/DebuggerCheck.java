/*
 * Reports whether a debugger is attached by asking the Dalvik VMDebug class directly.
 */
package app.flow;

import dalvik.system.VMDebug;

public class DebuggerCheck {

    public static boolean isDebuggerConnected() {
        return VMDebug.isDebuggerConnected();
    }

}
