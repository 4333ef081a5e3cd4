/*
 * Picks the most recently added activity from a started-activities list, serving as the mapping
 * step after the non-empty filter in the tracker's observeEvent chain.
 */
package sdk.pendo.io.lifecycle;

import android.app.Activity;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a list of activities to the last one
 */
public class LastActivityMapper implements Function {

    public final ActivityLifecycleTracker2 tracker;

    public LastActivityMapper(ActivityLifecycleTracker2 tracker) {
        this.tracker = tracker;
    }

    public Activity lastOf(List<Activity> activities) {
        // For an empty list the index is -1 and get throws, so callers must filter out empty lists
        // first.
        int idx = activities.size() - 1;
        return activities.get(idx);
    }

    @Override
    public Object apply(Object activities) {
        return lastOf((List<Activity>) activities);
    }
}
