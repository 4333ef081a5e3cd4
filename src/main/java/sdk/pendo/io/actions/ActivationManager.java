package sdk.pendo.io.actions;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Guide activation's event intake: the track events that come before a session starts are kept (PendoCore
 * clears them when it starts), with the last click; isInitedObservable gives whether activation is inited.
 */
public final class ActivationManager {
    public static final ActivationManager INSTANCE = new ActivationManager();

    private final List<JSONObject> trackEventsBeforeSessionStart = new ArrayList<>();
    private final sdk.pendo.io.k6.a<Boolean> inited = sdk.pendo.io.k6.a.c(Boolean.FALSE);
    private volatile boolean started;
    private JSONObject lastClick;
    private WeakReference<View> lastClickedView;

    private ActivationManager() {
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public synchronized void clear() {
        trackEventsBeforeSessionStart.clear();
        lastClick = null;
        lastClickedView = null;
    }

    public List<JSONObject> getTrackEventsBeforeSessionStart() {
        return trackEventsBeforeSessionStart;
    }

    public synchronized void handleTrack(JSONObject event) {
        trackEventsBeforeSessionStart.add(event);
    }

    public synchronized void handleClick(JSONObject event, WeakReference<View> view) {
        lastClick = event;
        lastClickedView = view;
    }

    public synchronized JSONObject getLastClick() {
        return lastClick;
    }

    public sdk.pendo.io.l5.l<Boolean> isInitedObservable() {
        return inited;
    }

    public void setIsInitedObservable(boolean value) {
        inited.a(value);
    }
}
