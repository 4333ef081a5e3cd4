package sdk.pendo.io.event;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Filter for the session source. Every third item passes and is marked on the
 * {@link SessionManager}; a mark left by the timer resets the count.
 */
public class TripleCheck implements Predicate<Object> {


    public final SessionManager sessionManager;
    public int counter;


    public TripleCheck(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
        counter = 0;
    }


    @Override
    public boolean test(Object o) {
        boolean foreground = false;
        if (SessionManager.isFlushPending(sessionManager)) {
            counter = 0;
            SessionManager.setFlushPending(sessionManager, false);
        }

        counter += 1;

        // mark that the third item arrived
        synchronized (SessionManager.getLock()) {
            if (counter == 3) {
                counter = 0;
                foreground = SessionManager.setForeground(sessionManager, true);
            }
        }
        return foreground;
    }
}
