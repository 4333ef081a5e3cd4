package sdk.pendo.io.actions;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import sdk.pendo.io.session.BootstrapManager;

import sdk.pendo.io.event.EventType;
import sdk.pendo.io.event.TrackerEvent;

/**
 * Guide activation's event intake: the track events that come before a session starts are kept (PendoCore
 * clears them when it starts), with the last click; isInitedObservable gives whether activation is inited.
 * Kotlin callers reach its members statically, Java ones through INSTANCE.
 */
public final class ActivationManager {
    public static final ActivationManager INSTANCE = new ActivationManager();

    /** An event that activates guides, by its name; each is kept in the map under its name. */
    public static final class ActivationEvents {
        private static final HashMap<String, ActivationEvents> map = new HashMap<>();

        private final String activationEvent;

        public ActivationEvents(String activationEvent) {
            this.activationEvent = activationEvent;
            map.put(activationEvent, this);
        }

        public String getActivationEvent() {
            return activationEvent;
        }

        public static ActivationEvents fromString(String type) {
            return type == null ? null : map.get(type);
        }

        public static HashMap<String, ActivationEvents> getMap() {
            return map;
        }
    }

    public static final List<TrackerEvent> trackEventsBeforeSessionStart = Collections.synchronizedList(new ArrayList<>());
    private static final sdk.pendo.io.k6.a<Boolean> inited = sdk.pendo.io.k6.a.c(Boolean.FALSE);
    private static volatile boolean started;
    private static JSONObject lastClick;
    private static WeakReference<View> lastClickedView;

    private ActivationManager() {
    }

    /** Starts activation, with the backend bootstrap (device registration and the init request) behind it. */
    public void start() {
        started = true;
        BootstrapManager.getInstance().start(false);
    }

    public boolean isStarted() {
        return started;
    }

    public static synchronized void clear() {
        trackEventsBeforeSessionStart.clear();
        lastClick = null;
        lastClickedView = null;
    }

    public List<TrackerEvent> getTrackEventsBeforeSessionStart() {
        return trackEventsBeforeSessionStart;
    }

    public void handleTrack(JSONObject event) {
        trackEventsBeforeSessionStart.add(new TrackerEvent(EventType.TRACK_EVENT.getValue(), event, null));
    }

    /** Keeps the click; gives the id of the guide it activated ("" for none: no trigger holds a click yet). */
    public static synchronized String handleClick(JSONObject event, WeakReference<View> view) {
        lastClick = event;
        lastClickedView = view;
        return "";
    }

    /** A screen was viewed while no full-screen guide shows; gives the id of the guide it activated ("" for none: no trigger holds a screen view yet). */
    public static synchronized String handleScreenView() {
        return "";
    }

    public static synchronized JSONObject getLastClick() {
        return lastClick;
    }

    public static boolean isInited() {
        return Boolean.TRUE.equals(inited.p());
    }

    public static sdk.pendo.io.l5.l<Boolean> isInitedObservable() {
        return inited;
    }

    public static void refreshContent$lambda2(kotlin.jvm.functions.Function1<Object, kotlin.Unit> function, Object o) {
        function.invoke(o);
    }

    public static void trigger$lambda0(kotlin.jvm.functions.Function1<Object, kotlin.Unit> function, Object o) {
        function.invoke(o);
    }

    public void setIsInitedObservable(boolean value) {
        inited.a(value);
    }
}
