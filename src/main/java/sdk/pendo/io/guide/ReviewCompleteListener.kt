/*
 * Handles the result of a Play review-info request. On success it takes the ReviewInfo and picks
 * the activity that will host the review flow, holding the launch back while the Pendo guide
 * activity is on top. On failure it only logs the task's exception.
 */
package sdk.pendo.io.guide

import androidx.annotation.VisibleForTesting
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import sdk.pendo.io.activities.PendoGuideVisualActivity
import com.trello.rxlifecycle4.android.ActivityEvent
import sdk.pendo.io.functional.Sink
import sdk.pendo.io.lifecycle.ActivityLifecycleTracker2
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.activityguide.CallbackObserver

/**
 * Listener triggered when the review request task completes.
 *
 * Launches the in-app review flow if the task was successful.
 */
@VisibleForTesting
class ReviewCompleteListener<T>(@JvmField val reviewManager: ReviewManager) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        if (task.isSuccessful) {
            // T is unconstrained, so this checked cast depends on the task coming from
            // requestReviewFlow, as ReviewHelper.requestReview does; any other result type would
            // throw ClassCastException here.
            val reviewInfo = task.result as ReviewInfo
            val activity = ActivityLifecycleTracker2.getInstance().topActivity
            PendoLogger.d("" + activity?.javaClass?.simpleName)
            if (activity != null && activity is PendoGuideVisualActivity) {
                // Wait until the guide activity is no longer on top before launching the review flow
                ActivityLifecycleTracker2.getInstance().lifecycleEvents
                    .a(ActivityChangeCheck(activity))
                    .g()
                    .a(
                        CallbackObserver.create(
                            Sink<ActivityEvent> {
                                // The top activity is read again when the event arrives rather
                                // than reusing the captured guide activity, which is no longer on
                                // top by then; it may be null, and launchReviewFlow handles that.
                                ReviewHelper.launchReviewFlow(
                                    ActivityLifecycleTracker2.getInstance().topActivity,
                                    reviewManager,
                                    reviewInfo,
                                )
                            },
                            "",
                        ),
                    )
            } else {
                // The activity may be null here too; launchReviewFlow then logs and returns
                // without launching.
                ReviewHelper.launchReviewFlow(activity, reviewManager, reviewInfo)
            }
        } else {
            // A failed request is only logged and is not retried, so no review flow is shown for
            // this call.
            PendoLogger.w("", *emptyArray<Any>())
            val message = String.format("", task.exception)
            PendoLogger.w(message)
        }
    }
}
