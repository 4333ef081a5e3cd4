/*
 * Drives Google Play in-app review requests in two stages. requestReview checks Play Services,
 * asks a ReviewManager for review info and passes the asynchronous result to
 * ReviewCompleteListener. That listener later calls back into launchReviewFlow with an activity,
 * which starts the review UI and attaches logging listeners. Errors along the way are logged
 * rather than thrown to the caller.
 */
package sdk.pendo.io.guide

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import sdk.pendo.io.PendoCore
import sdk.pendo.io.logging.PendoLogger

/**
 * Helper class for requesting Google Play In-App Reviews.
 *
 * Handles Google Play Services availability checks, review flow initialization,
 * and lifecycle-aware review presentation.
 */
object ReviewHelper {

    @JvmStatic
    fun requestReview() {
        val context = PendoCore.getAppContext()
        // Returns without a request; isPlayServicesAvailable has already logged the reason.
        if (!isPlayServicesAvailable(context)) {
            return
        }
        try {
            // The same manager is given to the listener so that the review info and the later
            // launch share one ReviewManager.
            val reviewManager = ReviewManagerFactory.create(PendoCore.getAppContext())
            val task = reviewManager.requestReviewFlow()
            task.addOnCompleteListener(ReviewCompleteListener(reviewManager))
        } catch (e: Exception) {
            PendoLogger.i("", *emptyArray<Any>())
            PendoLogger.e(e, "" + e.message)
        }
    }

    /**
     * Any status other than SUCCESS counts as unavailable; the when block only chooses which
     * reason gets logged.
     */
    fun isPlayServicesAvailable(context: Context): Boolean {
        val status = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context)
        var available = true
        if (status != ConnectionResult.SUCCESS) {
            val reason = when (status) {
                ConnectionResult.SERVICE_MISSING -> ""
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> ""
                ConnectionResult.SERVICE_DISABLED -> ""
                ConnectionResult.SERVICE_UPDATING -> ""
                else -> ""
            }
            available = false
            PendoLogger.w("" + reason)
        }
        return available
    }

    /**
     * Locks on the ReviewHelper object, so concurrent calls start their launches one at a time,
     * though the returned tasks still complete asynchronously.
     */
    @Synchronized
    internal fun launchReviewFlow(
        activity: Activity?,
        reviewManager: ReviewManager,
        reviewInfo: ReviewInfo,
    ) {
        // A null activity can arrive from ReviewCompleteListener when nothing is on top.
        if (activity == null) {
            PendoLogger.w("", *emptyArray<Any>())
            return
        }
        val task = reviewManager.launchReviewFlow(activity, reviewInfo)
        val message = String.format("", activity.componentName)
        PendoLogger.d(message)
        // The completion listener runs on both success and failure, while the failure listener
        // runs only on failure, so a failed launch is logged by both.
        task.addOnCompleteListener { logTaskResult(it) }
        task.addOnFailureListener { logException(it) }
    }

    @JvmStatic
    fun logTaskResult(task: Task<*>) {
        PendoLogger.d("", *emptyArray<Any>())
    }

    @JvmStatic
    fun logException(e: Exception) {
        PendoLogger.i("" + String.format("", e.message))
    }
}
