/*
 * Runtime exception that carries a CoroutineContext, reports that context's text as its localized
 * message and keeps an empty stack trace.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextException extends RuntimeException {
    public final CoroutineContext context;

    public CoroutineContextException(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return (String) handle(166911, new Object[0]);
    }

    private Object handle(int selector, Object... args) {
        Object obj;
        switch (selector % (0x3a11b7a ^ ConstantsA.getSeed())) {
            case 2:
                // This branch reads no fields. That matters because Throwable's constructor calls
                // fillInStackTrace before context has been assigned.
                obj = this;
                Object obj2 = obj;
                ((CoroutineContextException) obj2).setStackTrace(new StackTraceElement[0]);
                return obj2;
            case 3:
                obj = context.toString();
                break;
            default:
                // Unmatched remainders return null, so dispatch yields null for any other
                // selector.
                return null;
        }
        return obj;
    }

    @Override
    public Throwable fillInStackTrace() {
        Throwable th = (Throwable) handle(313948, new Object[0]);
        return th;
    }

    public Object dispatch(int i, Object... objects) {
        return handle(i, objects);
    }
}
