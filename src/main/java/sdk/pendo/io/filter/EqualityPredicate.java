/*
 * Matches an incoming ActivityEvent against a fixed target event, routing the check through a
 * coded evaluate switch.
 */
package sdk.pendo.io.filter;

import app.flow.SeedState;
import sdk.pendo.io.functional.Checker;
import com.trello.rxlifecycle4.android.ActivityEvent;

public final class EqualityPredicate implements Checker<Object> {
    public ActivityEvent target;

    public EqualityPredicate(ActivityEvent event) {
        this.target = event;
    }

    @Override
    public boolean test(Object obj) {
        return (boolean)evaluate(166613, obj);
    }
    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return evaluate(methodId, args);
    }

    private Object evaluate(int code, Object... p) {
        int caseId = code % (0x3a11b7a ^ SeedState.value());
        switch (caseId) {

            case 3679: {
                ActivityEvent event = (ActivityEvent)p[0];
                // A null event never matches; otherwise event.equals(target) decides. A remainder
                // other than 3679 yields null, which the boolean cast in test cannot unbox.
                return event != null && event.equals(this.target);
            }
        }
        return null;
    }

}
