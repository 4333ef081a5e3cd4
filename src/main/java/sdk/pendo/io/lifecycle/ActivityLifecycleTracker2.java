package sdk.pendo.io.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.flow._u485u429;
import app.flow.u42f;

import sdk.pendo.io.activityguide.GuideActivityMonitor;
import sdk.pendo.io.filter.EqualityPredicate;
import sdk.pendo.io.guide.NullableValue;
import sdk.pendo.io.l5.l;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.t6.f;

/**
 * Singleton that keeps track of the started activities and of the activity lifecycle events and exposes them as
 * observables.
 * <p>
 * It is notified through {@link #onActivityStopped}, {@link #onActivityStarted}, {@link #onActivityDestroyed}
 * and {@link #dispatchEvent}.
 */
public final class ActivityLifecycleTracker2 {

    public final sdk.pendo.io.k6.a<Boolean> inForeground = sdk.pendo.io.k6.a.c(Boolean.FALSE);

    public final sdk.pendo.io.k6.a<com.trello.rxlifecycle4.android.ActivityEvent> lifecycleEvents = sdk.pendo.io.k6.a.o();

    public final sdk.pendo.io.k6.a<ArrayList<Activity>> startedActivities = sdk.pendo.io.k6.a.c(new ArrayList<>());

    public final sdk.pendo.io.k6.a<NullableValue<Activity>> topActivityHolder = sdk.pendo.io.k6.a.c(new NullableValue<>(null));

    public final sdk.pendo.io.k6.a<Boolean> trackingEnabled = sdk.pendo.io.k6.a.c(true);

    /**
     * Set to ignore the next started or stopped notification.
     */
    public final AtomicBoolean skipNextChange = new AtomicBoolean(false);

    public final GuideActivityMonitor lifecycleDispatcher = new GuideActivityMonitor(observeResumeEvents(), observePauseEvents());

    public static volatile ActivityLifecycleTracker2 instance;

    @SuppressLint("CheckResult")
    public ActivityLifecycleTracker2() {
        // Marks the tracker as in the foreground once a create event arrives
        observeCreateEvents().a(this::onLifecycleEvent, ActivityLifecycleTracker2::logError);
    }

    /**
     * @return the singleton instance
     */
    public static ActivityLifecycleTracker2 getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleTracker2.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleTracker2();
                }
            }
        }
        return instance;
    }

    /**
     * Signals that an Activity #onStop event occurred.
     *
     * @param activity the activity whose's lifecycle event we are informing about
     */
    public void onActivityStopped(final Activity activity) {
        synchronized (this) {
            if (skipNextChange.getAndSet(false)) {
                return;
            }
            final ArrayList<Activity> currentlyStartedActivities = startedActivities.p();
            currentlyStartedActivities.remove(activity);
            if (currentlyStartedActivities.isEmpty()) {
                topActivityHolder.a(new NullableValue<>(activity));
            }
            startedActivities.a(currentlyStartedActivities);
        }
    }

    /**
     * Signals that an Activity #onStart event occurred.
     *
     * @param activity the activity whose's lifecycle event we are informing about
     */
    public void onActivityStarted(final Activity activity) {
        synchronized (this) {
            if (skipNextChange.getAndSet(false)) {
                return;
            }
            final ArrayList<Activity> currentlyStartedActivities = startedActivities.p();
            currentlyStartedActivities.add(activity);
            startedActivities.a(currentlyStartedActivities);
        }
    }

    /**
     * Signals that an Activity #onDestroy event occurred.
     *
     * @param activityName the activity name whose's lifecycle event we are informing about
     */
    public void onActivityDestroyed(final String activityName) {
        synchronized (this) {
            NullableValue<Activity> localTopActivityContainer = topActivityHolder.p();
            if (!localTopActivityContainer.isEmpty() && localTopActivityContainer.get().getLocalClassName().equals(activityName)) {
                topActivityHolder.a(new NullableValue<>(null));
            }
        }
    }

    /**
     * Emits a lifecycle event
     *
     * @param activity the lifecycle event to emit
     */
    public void dispatchEvent(final com.trello.rxlifecycle4.android.ActivityEvent activity) {
        lifecycleEvents.a(activity);
    }

    /**
     * Dynamically disables the tracker
     *
     * @param trackingEnabled true to enable false opposite
     */
    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled.a(trackingEnabled);
    }

    /**
     * Makes the next started or stopped notification be ignored
     */
    public void skipNextChange() {
        synchronized (this) {
            skipNextChange.set(true);
        }
    }

    /**
     * @return an Observable of the in foreground flag
     */
    public l<Boolean> observeInForeground() {
        return inForeground;
    }

    /**
     * Observes the last started activity, bound to the {@code state} lifecycle event
     *
     * @param state the lifecycle event to bind to
     * @return an Observable that emits the last started activity
     */
    public l<Activity> observeEvent(final com.trello.rxlifecycle4.android.ActivityEvent state) {
        return startedActivities.a(new NonEmptyActivityPredicate(this))
                .c(new LastActivityMapper(this))
                .a(f.a(lifecycleEvents, state));
    }

    /**
     * @return reactive observable for the creation events
     */
    public l<com.trello.rxlifecycle4.android.ActivityEvent> observeCreateEvents() {
        return observeEvents().a(new EqualityPredicate(com.trello.rxlifecycle4.android.ActivityEvent.CREATE));
    }

    /**
     * @return reactive observable for the resume events
     */
    public l<com.trello.rxlifecycle4.android.ActivityEvent> observeResumeEvents() {
        return observeEvents().a(new EqualityPredicate(com.trello.rxlifecycle4.android.ActivityEvent.RESUME));
    }

    /**
     * @return reactive observable for the pause events
     */
    public l<com.trello.rxlifecycle4.android.ActivityEvent> observePauseEvents() {
        return observeEvents().a(new EqualityPredicate(com.trello.rxlifecycle4.android.ActivityEvent.PAUSE));
    }

    /**
     * @return reactive pipeline based on all of the lifecycle events
     */
    public l<com.trello.rxlifecycle4.android.ActivityEvent> observeEvents() {
        return lifecycleEvents;
    }

    /**
     * @return the list of started activities
     */
    public List<Activity> getStartedActivities() {
        return startedActivities.p();
    }

    /**
     * @return the activity that was stopped when no started activity was left, or null
     */
    public Activity getTopActivity() {
        synchronized (this) {
            final Activity top = topActivityHolder.p().get();
            return top;
        }
    }

    /**
     * @return nullable name of the last started activity
     */
    public String getTopActivityName() {
        final Activity topActivity = getLastActivity();
        return topActivity == null ? null : topActivity.getLocalClassName();
    }

    /**
     * @return the last activity from the list of started activities
     */
    public Activity getLastActivity() {
        synchronized (this) {
            final List<Activity> activities = startedActivities.p();
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /**
     * Holds the resumed activity as the top one (ActivityLifecycleTracker's resume).
     */
    public void setTopActivity(Activity activity) {
        synchronized (this) {
            topActivityHolder.a(new NullableValue<>(activity));
        }
    }

    public void setForeground(boolean foreground) {
        inForeground.a(foreground);
    }

    public void startTracking() {
        lifecycleDispatcher.startGuideMonitoring();
    }

    private void onLifecycleEvent(com.trello.rxlifecycle4.android.ActivityEvent event) {
        inForeground.a(Boolean.TRUE);
    }

    public static void logError(Throwable throwable) {
        PendoLogger.w(throwable, u42f.Я("", (short) (_u485u429.ρ() ^ 0x5e5e)));
    }
}
