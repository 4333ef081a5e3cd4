package sdk.pendo.io.guide

import android.app.Activity
import com.trello.rxlifecycle4.android.ActivityEvent
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2

/**
 * Matches lifecycle events received while the given activity is no longer the top activity.
 */
internal class ActivityChangeCheck(private val activity: Activity) : (ActivityEvent) -> Boolean {
    override fun invoke(@Suppress("UNUSED_PARAMETER") event: ActivityEvent): Boolean =
        activity != ActivityLifecycleTracker2.getInstance().topActivity
}
