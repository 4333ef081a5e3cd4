/*
 * Lets only non-null, non-empty activity lists through, so the last-element lookup that follows in
 * the tracker's observeEvent chain always has an element to return.
 */
package sdk.pendo.io.lifecycle;

import android.app.Activity;

import java.util.List;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Returns true if activities are tracked and not an empty container
 */
public class NonEmptyActivityPredicate implements Predicate {

    public final ActivityLifecycleTracker2 tracker;

    public NonEmptyActivityPredicate(ActivityLifecycleTracker2 tracker) {
        this.tracker = tracker;
    }

    public boolean hasActivities(List<Activity> activities) {
        return activities != null && !activities.isEmpty();
    }

    @Override
    public boolean test(Object activities) {
        // The unchecked cast means a non-List value throws ClassCastException rather than testing
        // false.
        return hasActivities((List<Activity>) activities);
    }
}
