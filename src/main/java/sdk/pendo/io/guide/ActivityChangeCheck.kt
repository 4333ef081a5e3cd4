package sdk.pendo.io.guide

import android.app.Activity
import com.trello.rxlifecycle4.android.ActivityEvent as LifecycleEvent
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2 as ActivityLifecycleTracker

/**
 * Matches lifecycle events received while the given activity is no longer the top activity.
 */
internal class ActivityChangeCheck(private val activity: Activity) : (LifecycleEvent) -> Boolean {
    override fun invoke(@Suppress("UNUSED_PARAMETER") event: LifecycleEvent): Boolean =
        activity != ActivityLifecycleTracker.getInstance().topActivity
}
