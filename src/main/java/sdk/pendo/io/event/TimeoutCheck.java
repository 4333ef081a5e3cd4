package sdk.pendo.io.event;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Filter for the timer source. Every tick passes and marks the timer as fired on the
 * {@link SessionManager}; a mark left by the session source resets the counter first.
 */
public class TimeoutCheck implements Predicate {

    public final SessionManager sessionManager;
    public int counter;

    public TimeoutCheck(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
        counter = 0;
    }

    /**
     * Passes the tick and marks the timer as fired.
     *
     * @param aLong the timer tick
     * @return True when the tick passes
     */
    @Override
    public boolean test(Object aLong) {
        return checkTimeout((Long) aLong);
    }

    public boolean checkTimeout(Long timer) {
        boolean result = false;

        if (SessionManager.isForeground(sessionManager)) {
            counter = 0;
            SessionManager.setForeground(sessionManager, false);
        }

        counter++;

        // mark the timer as fired
        synchronized (SessionManager.getLock()) {
            if (counter == 1) {
                counter = 0;
                result = SessionManager.setFlushPending(sessionManager, true);
            }
        }
        return result;
    }
}
