package sdk.pendo.io.backcapture

import android.app.Activity
import com.trello.rxlifecycle4.android.ActivityEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.json.JSONObject
import sdk.pendo.io.capture.ScreenCapture
import sdk.pendo.io.capture2.CaptureDialogController
import sdk.pendo.io.guide.ViewUtils
import sdk.pendo.io.listeners.views.PendoDrawerListener
import sdk.pendo.io.sdk.react.PlatformStateManager
import java.lang.ref.WeakReference

/**
 * The screen on show: the resumed activity's layout, scroll and focus changes rebuild its screen id; a new id
 * moves the current screen data to the previous and puts the new screen's name on the screen name subject.
 */
object ScreenTracker {
    @JvmField
    val instance: ScreenTracker = this

    /** The drawer listener the SDK put on the app's drawer layout. */
    var drawerListenerRef: WeakReference<PendoDrawerListener>? = null

    private var current: WeakReference<Activity>? = null
    var captures: Int = 0
        private set

    private val screenIdBuilder = ScreenIdBuilder()
    private val fragmentsInfoList = ArrayList<FragmentKey>()
    private val screenNameSubject = sdk.pendo.io.k6.a.c("")
    private val screenIds = PublishSubject.create<String>()
    private val subscriptions = CompositeDisposable()
    private val layoutListener = ScreenTrackerGlobalLayoutListener()
    private val scrollListener = ScreenTrackerScrollListener()
    private val focusListener = ScreenTrackerWindowFocusListener()
    var globalLayoutStateChangeSubject: PublishSubject<Boolean>? = null
        private set
    var specialViewsMap: Map<String, ArrayList<ViewTreeCollector.SpecialViewEntry>> = HashMap()
        private set
    private var currentScreenId = ""
    private var currentScreenData: JSONObject? = null
    private var previousScreenData: JSONObject? = null

    fun currentActivity(): Activity? = current?.get()

    // GuideActivityMonitor calls this on an activity's pause, onActivityDestroyed on its resume once the SDK is active.
    fun onActivityResumed(activity: Activity?) {
        activity?.let { activityEvent(it, ActivityEvent.PAUSE) }
    }

    fun onActivityDestroyed(activity: Activity?) {
        activity?.let { activityEvent(it, ActivityEvent.RESUME) }
    }

    /** Starts tracking [activity]'s views when it resumes, stops when it pauses or goes. */
    fun activityEvent(activity: Activity, event: Any?) {
        val observer = activity.window.decorView.viewTreeObserver
        if (event == ActivityEvent.RESUME) {
            stopTracking()
            current = WeakReference(activity)
            val layoutChanges = PublishSubject.create<Boolean>()
            globalLayoutStateChangeSubject = layoutChanges
            subscriptions.add(layoutChanges.filter { ScreenTrackerPredicateOne().test(it) }.subscribe(ScreenTrackerConsumerOne()))
            subscriptions.add(screenIds.filter { ScreenTrackerPredicateTwo().test(it) }.subscribe(ScreenTrackerConsumerTwo()))
            subscriptions.add(layoutChanges.filter { ScreenTrackerPredicateThree().test(it) }.subscribe(ScreenTrackerConsumerThree()))
            observer.addOnGlobalLayoutListener(layoutListener)
            observer.addOnScrollChangedListener(scrollListener)
            observer.addOnWindowFocusChangeListener(focusListener)
            layoutChanges.onNext(true)
        } else if (current?.get() === activity) {
            observer.removeOnGlobalLayoutListener(layoutListener)
            observer.removeOnScrollChangedListener(scrollListener)
            observer.removeOnWindowFocusChangeListener(focusListener)
            stopTracking()
        }
    }

    private fun stopTracking() {
        subscriptions.clear()
        globalLayoutStateChangeSubject = null
        current = null
    }

    fun onGlobalLayoutEvent() { globalLayoutStateChangeSubject?.onNext(true) }

    fun onScrollEvent() { globalLayoutStateChangeSubject?.onNext(false) }

    fun onWindowFocusEvent(hasFocus: Boolean) { if (hasFocus) onGlobalLayoutEvent() }

    /** A layout change counts while an activity is tracked. */
    fun predicateOne(value: Any?): Boolean = value == true && currentActivity() != null

    /** Rebuilds the screen id of the tracked activity. */
    fun consumerOne(value: Any?) {
        val activity = currentActivity() ?: return
        screenIds.onNext(screenIdBuilder.buildScreenId(fragmentsInfoList, activity,
            ViewUtils.collectViewInfos(activity)?.lastOrNull(), false, currentScreenId))
    }

    /** A screen id counts when it differs from the current one. */
    fun predicateTwo(value: Any?): Boolean = value != currentScreenId

    /** Moves to the new screen: its data becomes current, the old becomes previous, its name goes out. */
    fun consumerTwo(value: Any?) {
        currentScreenId = value as String
        previousScreenData = currentScreenData
        currentScreenData = snapshot(false)
        screenNameSubject.a(getCurrentScreenName())
    }

    /** A scroll counts where the screen holds pagers or tabs whose selection it follows. */
    fun predicateThree(value: Any?): Boolean = value == false && specialViewsMap.isNotEmpty()

    /** Takes the current screen's data again without moving to a new screen. */
    fun consumerThree(value: Any?) {
        if (currentScreenId.isNotEmpty()) currentScreenData = snapshot(false)
    }

    private fun snapshot(isForCapture: Boolean): JSONObject? {
        val activity = currentActivity() ?: return null
        val result = ViewTreeCollector(fragmentsInfoList, PageChangeListener(), true, false).createScreenSnapshot(
            currentScreenId, isIncludePageViewTexts(), isForCapture, WeakReference(activity),
            ViewUtils.collectViewInfos(activity)?.lastOrNull()?.view)
        specialViewsMap = result.specialViewMap
        return result.screenDataJson
    }

    fun getScreenNameSubject(): sdk.pendo.io.k6.a<String> = screenNameSubject

    fun getCurrentScreenName(): String = screenIdBuilder.resolveScreenName(PlatformStateManager, currentScreenId)

    fun getCurrentScreenId(): String = currentScreenId

    fun getCurrentScreenData(): JSONObject? = currentScreenData

    fun getPreviousScreenData(): JSONObject? = previousScreenData

    /** The current screen's data taken for a capture. */
    fun getScreenStateJson(): JSONObject = snapshot(true) ?: JSONObject()

    /** Forgets the current screen, so that the next layout reports it again. */
    fun resetTracking() {
        currentScreenId = ""
        currentScreenData = null
        globalLayoutStateChangeSubject?.onNext(true)
    }

    /** No setting feeds these: page view texts and retro element hashes stay off. */
    fun isIncludePageViewTexts(): Boolean = false

    fun isIncludeRetroElementCompatibilityHashes(): Boolean = false

    /** The designer's captures report their end here: the progress dialog turns into the success one. */
    @JvmField
    internal val captureListener = object : ScreenCapture.CaptureListener {
        override fun onCaptureFinished() = CaptureDialogController.showProgress()
    }

    /** Captures the tracked screen's windows for the designer; with no screen tracked the capture fails. */
    fun capture() {
        captures++
        val activity = currentActivity() ?: return CaptureDialogController.showCaptureFailure()
        ScreenCapture(captureListener).captureViews(activity,
            ViewUtils.collectViewInfos(activity).mapNotNull { it.view.get() }.toHashSet())
    }

    fun clearSubjects() {
        stopTracking()
        currentScreenId = ""
        currentScreenData = null
        previousScreenData = null
        captures = 0
    }
}
