package sdk.pendo.io.actions;

import android.content.Intent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.activities.PendoGuideVisualActivity;
import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.errorlog.ExceptionLogger;
import sdk.pendo.io.event.SessionManager;
import sdk.pendo.io.guide.VisualGuideLauncher;
import sdk.pendo.io.models.GuideModel;
import sdk.pendo.io.session.BootstrapManager;

import sdk.pendo.io.event.EventType;
import sdk.pendo.io.event.TrackerEvent;

/**
 * Guide activation's event intake: the track events that come before a session starts are kept (PendoCore
 * clears them when it starts), with the last click; isInitedObservable gives whether activation is inited.
 * Its triggers (forgotten on clear) activate the guides that GuidesManager holds on a screen view or a click that they hold.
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
    private static final List<ActivationManager$Trigger> triggers = new CopyOnWriteArrayList<>();
    private static final CompositeDisposable subscriptions = new CompositeDisposable();

    private ActivationManager() {
    }

    /**
     * Starts activation, with the backend bootstrap (device registration and the init request) behind it: each new
     * screen, and the current one once activation is inited, is a screen view.
     */
    public void start() {
        started = true;
        subscriptions.clear();
        subscriptions.add(ScreenTracker.INSTANCE.getScreenNameSubject().a(
                new ActivationManagerTriggerInvoker((Function1) ActivationManager$1.INSTANCE), new ExceptionLogger("")));
        subscriptions.add(inited.a(Boolean.TRUE::equals).c((io.reactivex.rxjava3.functions.Function<Boolean, String>)
                on -> ScreenTracker.INSTANCE.getCurrentScreenName()).a(
                new ActivationManagerRefreshContentInvoker((Function1) ActivationManager$2.INSTANCE), new ExceptionLogger("")));
        BootstrapManager.getInstance().start(false);
    }

    public boolean isStarted() {
        return started;
    }

    public static synchronized void clear() {
        trackEventsBeforeSessionStart.clear();
        triggers.clear();
        lastClick = null;
        lastClickedView = null;
    }

    public List<TrackerEvent> getTrackEventsBeforeSessionStart() {
        return trackEventsBeforeSessionStart;
    }

    public void handleTrack(JSONObject event) {
        trackEventsBeforeSessionStart.add(new TrackerEvent(EventType.TRACK_EVENT.getValue(), event, null));
    }

    /** Keeps the click; gives the id of the guide it activated ("" for none). */
    public static synchronized String handleClick(JSONObject event, WeakReference<View> view) {
        lastClick = event;
        lastClickedView = view;
        return activate(event, view);
    }

    /** A screen was viewed while no full-screen guide shows; gives the id of the guide it activated ("" for none). */
    public static synchronized String handleScreenView() {
        return activate(null, null);
    }

    public static void addTrigger(ActivationManager$Trigger trigger) {
        triggers.add(trigger);
    }

    /** The first guide that GuidesManager holds of a trigger held for the current screen and the click (null for a screen view). */
    private static String activate(JSONObject click, WeakReference<View> view) {
        String screen = ScreenTracker.INSTANCE.getCurrentScreenName();
        for (ActivationManager$Trigger trigger : triggers) {
            for (String guideId : trigger.getGuideIds()) {
                GuideModel guide = GuidesManager.INSTANCE.getHeldGuide(guideId);
                if (guide != null && trigger.getActivation().matches(screen, click) && show(trigger, guide, view)) {
                    return guideId;
                }
            }
        }
        return "";
    }

    /**
     * Shows the guide's first step, marked seen: as a tooltip on the activating view where the trigger holds a
     * location, else full screen on the guide activity.
     */
    private static boolean show(ActivationManager$Trigger trigger, GuideModel guide, WeakReference<View> view) {
        StepSeenManager.getInstance().markSeen(guide.getStepIds().isEmpty() ? null : guide.getStepIds().get(0));
        if (trigger.getLocation() != null && !VisualGuideLauncher.showFloatingGuide(view, new ToolTipVisualGuide(guide.getGuideId()),
                    SessionManager.getInstance().createModel(guide), guide.getGuideId())) {
            return false;
        }
        GuidesManager.INSTANCE.setCurrentGuide(guide.getGuideId());
        if (trigger.getLocation() != null) {
            return true;
        }
        PendoCore.getAppContext().startActivity(PendoGuideVisualActivity.createIntent(guide.getGuideId(),
                trigger.getActivation().getEvent(), false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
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
