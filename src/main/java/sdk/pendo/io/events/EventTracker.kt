/*
 * Turns screen changes, view element taps and custom track calls into JSON events and pushes them
 * onto the session subject. The object's initializer subscribes to the screen-name subject from
 * ScreenTracker. Each name that passes the isEnabled filter makes ScreenEventSender copy the
 * current and previous screen data and hand both to onScreenChanged. Screen events are built by
 * trackScreenEvent and addSystemEventProperties. The current-screen event is held back until
 * ActivationManager reports it is initialized. Auth token responses update the shared
 * globalEventProperties.
 */
package sdk.pendo.io.events

import org.json.JSONObject

import sdk.pendo.io.PendoCore
import sdk.pendo.io.actions.ActivationManager
import sdk.pendo.io.backcapture.ScreenTracker
import sdk.pendo.io.errorlog.ExceptionLogger
import sdk.pendo.io.guide.DeviceInfo
import sdk.pendo.io.guide.DeviceStats
import sdk.pendo.io.guide2.GuideStateController
import sdk.pendo.io.l5.l
import sdk.pendo.io.listeners.AuthTokenListener
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.models.GlobalEventProperties
import sdk.pendo.io.network.interfaces.GetAuthToken
import sdk.pendo.io.activityguide.CallbackObserver
import sdk.pendo.io.functional.Sink
import io.reactivex.rxjava3.functions.Predicate
import sdk.pendo.io.event.EventType
import sdk.pendo.io.event.SessionManager
import sdk.pendo.io.event.TrackerEvent

/**
 * Takes track events, view element events and screen changes and places them on the session event stream
 */
object EventTracker : AuthTokenListener {

    /**
     * Shared with callers through getEventProperties and updated in place by onAuthTokenResponse,
     * so both see the same instance.
     */
    val globalEventProperties: GlobalEventProperties = GlobalEventProperties()
    /**
     * Holds the result of the subscription chain built in init, so the subscription stays
     * referenced for the object's lifetime.
     */
    private val eventStream: sdk.pendo.io.p5.b

    fun getEventProperties(): GlobalEventProperties {
        return globalEventProperties
    }

    /**
     * Runs on first access of the object, and the subscription is created before the current
     * screen name is replayed below.
     */
    init {
        val screenTracker = ScreenTracker
        eventStream = screenTracker
            .getScreenNameSubject()
            .a(sdk.pendo.io.j6.a.b())
            // Only while tracking is enabled
            .a(Predicate<String>(ScreenNamePredicate))
            .a(Sink<String>(ScreenEventSender), ExceptionLogger(""))

        // Re-emits a screen that was already showing before the tracker first loaded, so it still
        // passes through the chain; an empty name is skipped.
        if (screenTracker.getCurrentScreenName().isNotEmpty()) {
            screenTracker.getScreenNameSubject().a(screenTracker.getCurrentScreenName())
        }
    }

    // Predicate
    object ScreenNamePredicate : (String?) -> Boolean {
        /**
         * The screen name is ignored; only whether tracking is enabled at emission time decides.
         */
        override fun invoke(screenName: String?): Boolean {
            return EventTracker.isEnabled()
        }
    }

    // Consumer: sends copies of the current and previous screen data
    object ScreenEventSender : (String) -> Unit {
        /**
         * The emitted name is not used; screen data is read from ScreenTracker at call time and
         * copied through a toString round trip, so later changes to ScreenTracker's objects do not
         * alter the events.
         */
        override fun invoke(p1: String) {
            val screenTracker = ScreenTracker
            val currentScreenData = screenTracker.getCurrentScreenData()
            val screenStateCurr = if (currentScreenData != null)
                JSONObject(currentScreenData.toString()) else null
            val previousScreenData = screenTracker.getPreviousScreenData()
            val screenStatePrev = if (previousScreenData != null)
                JSONObject(previousScreenData.toString()) else null

            EventTracker.onScreenChanged(screenStateCurr, screenStatePrev)
        }
    }

    /**
     * Shares the EventTracker lock with the other synchronized methods, so screen, view element
     * and track events are not built concurrently.
     */
    @Synchronized
    fun onScreenChanged(currentScreenState: JSONObject?, prevScreenState: JSONObject?) {
        var prevScreenName = ""
        var currScreenName = ""

        // The previous-screen event goes straight to the session subject, while the current one
        // goes through trackEvent. If ActivationManager is not yet initialized, the previous event
        // is sent now and the current one later.
        prevScreenState?.let {
            if (prevScreenState.has("")) {
                if (prevScreenState[""].toString().isNotEmpty()) {
                    prevScreenName = prevScreenState[""].toString()
                    val event = trackScreenEvent(prevScreenState, prevScreenName, "")
                    // Send events to eventsStream observable
                    SessionManager.getInstance().getSessionSubject().a(event)
                }
            }
        }

        currentScreenState?.let {
            if (currentScreenState.has("")) {
                if (currentScreenState[""].toString().isNotEmpty()) {
                    currScreenName = currentScreenState[""].toString()
                    trackEvent(trackScreenEvent(currentScreenState, currScreenName, ""))
                }
            }
        }

        // Either name stays empty in the log when its state is null or lacks the key.
        PendoLogger.d("", "" + currScreenName + "" + prevScreenName + "'")
    }

    @Synchronized
    @JvmName("track")
    fun trackViewElement(viewElementInfo: JSONObject, isTriggeredByCode: Boolean) {
        // The enabled check lives here because trackEvent does not repeat it.
        if (!isEnabled()) {
            return
        }

        val currentScreenState = ScreenTracker.getCurrentScreenData()

        // Null screen data or a missing key falls through to the warning below.
        currentScreenState?.let {
            if (currentScreenState.has("")) {
                val currentScreenName = currentScreenState[""].toString()
                val event = trackScreenEvent(currentScreenState, currentScreenName, "")
                // This changes the caller's viewElementInfo object itself, not a copy.
                viewElementInfo.put("", isTriggeredByCode)
                // getJSONObject throws JSONException if the stored value is not a JSONObject.
                val localData = event.getJSONObject("")
                localData.put("", viewElementInfo)
                event.put("", localData)
                SessionManager.getInstance().getSessionSubject().a(event)
                // Returns early so the warning is only logged when no event was sent.
                return
            }
        }
        PendoLogger.w("", "")
    }

    @Synchronized
    @JvmName("track")
    fun trackEventJSON(trackEventJSON: JSONObject) {
        PendoLogger.i("$trackEventJSON")

        // Branches are checked in order and only the first match runs; if neither holds, the event
        // is dropped.
        when {
            PendoCore.isStartedAndNotBlockedByServer() ->
                ActivationManager.trackEventsBeforeSessionStart.add(
                    TrackerEvent(EventType.TRACK_EVENT.getValue(), trackEventJSON, null)
                )
            isEnabled() -> sdk.pendo.io.event.EventTracker().track(EventType.TRACK_EVENT.getValue(), trackEventJSON, null)
        }
    }

    object BooleanPredicate : (Boolean?) -> Boolean {
        override fun invoke(viewElementJson: Boolean?): Boolean {
            // Throws NullPointerException if the observable emits null.
            return viewElementJson!!
        }
    }

    class ViewElementSender(private val trackEventJSON: JSONObject) : (Any?) -> Unit {
        /**
         * The argument is ignored; only the JSON captured at construction is pushed.
         */
        override fun invoke(viewElementJsonString: Any?) {
            SessionManager.getInstance().getSessionSubject().a(trackEventJSON)
        }
    }

    /**
     * A null response or null promoted fields leaves the properties unchanged.
     */
    override fun onAuthTokenResponse(authTokenResponse: GetAuthToken.GetAuthTokenResponse?) {
        authTokenResponse?.let {
            authTokenResponse.getPromotedMetadataFields()?.let {
                globalEventProperties.setPromotedMetadataKeys(
                    it,
                    PendoCore.getSessionData()
                )
            }
        }
    }

    // Calling this only makes sure the tracker object is initialized
    @JvmName("init")
    fun initialize() {
    }

    @Synchronized
    private fun trackScreenEvent(jsonObject: JSONObject, screenName: String, eventName: String): JSONObject {
        // JSONObject.put stores the reference, so the event wraps the caller's object rather than
        // a copy.
        val globalData = JSONObject().put("", jsonObject)
        return JSONObject().addSystemEventProperties(eventName)
            .put("", screenName)
            .put("", globalData)
    }

    private fun trackEvent(event: JSONObject) {
        // When already initialized, the event is sent immediately on the calling thread.
        if (ActivationManager.isInited()) {
            SessionManager.getInstance().getSessionSubject().a(event)
        } else {
            // Wait until the SDK is initialized before sending the event
            ActivationManager.isInitedObservable()
                .a(Predicate<Boolean>(BooleanPredicate))
                .g()
                .b(sdk.pendo.io.j6.a.d())
                .a(sdk.pendo.io.j6.a.d())
                .a(CallbackObserver.create(Sink<Boolean> {
                    // Runs once a true value passes BooleanPredicate and starts a second chain
                    // whose item makes ViewElementSender push the captured event.
                    l.b(Any())
                        .b(sdk.pendo.io.j6.a.d())
                        .a(sdk.pendo.io.j6.a.d())
                        .a(Sink<Any>(ViewElementSender(event)), ExceptionLogger(""))
                }, ""))
        }
    }

    fun isEnabled(): Boolean {
        // Both conditions must hold: a started session with tracking disabled returns false.
        return PendoCore.isSessionStarted() && !GuideStateController.getInstance().isTrackingDisabled()
    }

    /* Adds internal system properties to event */
    private fun JSONObject.addSystemEventProperties(eventName: String): JSONObject {
        // The timestamp is taken when the JSON is built, so a deferred event keeps its build time
        // rather than its send time.
        return this.put("", eventName)
            .put("", PendoCore.getVisitorId())
            .put("", PendoCore.getAccountId())
            .put("", eventName)
            .put("", DeviceStats.getDeviceCategory())
            .put("", System.currentTimeMillis())
            .put("", DeviceInfo.getVersionName())
    }
}
