/*
 * Gathers analytics events as JSON, filters and enriches them, and hands them in lists to
 * AnalyticsEventManager. Payloads enter through trackResults, which pushes each non-null toJson
 * result into sessionSubject. initialize wires one chain on that subject: it drops events while
 * flushPending is set, records screen-left and session-end state, fills in missing identifiers and
 * adds global properties. A list is closed when any of four sources signals: a one-second timer,
 * every third raw item on sessionSubject, the app entering the background, or a value on
 * flagSubject. The timer and third-item filters reset each other's counts through the timerFired
 * and foreground flags, and only non-empty lists are dispatched.
 */
package sdk.pendo.io.event;

import androidx.annotation.VisibleForTesting;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.flow.BaseSeed;
import app.flow.BiasSeed;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.FieldDecoder;
import app.flow.KeyDecoder;
import app.flow.LabelDecoder;
import app.flow.MaskSeed;
import app.flow.MessageDecoder;
import app.flow.OffsetSeed;
import app.flow.PadSeed;
import app.flow.PropertyDecoder;
import app.flow.ShiftSeed;
import app.flow.SourceDecoder;
import app.flow.StepSeed;
import app.flow.TagDecoder;
import app.flow.TextDecoder;
import app.flow.TokenDecoder;
import app.flow.ValueDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.capture2.DebugModeManager;
import sdk.pendo.io.events.EventTracker;
import sdk.pendo.io.events.Hub;
import sdk.pendo.io.guide.SessionStore;
import sdk.pendo.io.errorlog.ExceptionLogger;
import sdk.pendo.io.l5.l;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.models.GuideModel;
import sdk.pendo.io.activityguide.SafeObserver;
import sdk.pendo.io.guide2.GuideStateController;

/**
 * Collects events and hands them in batches to {@link AnalyticsEventManager}.
 * Events are filtered and enriched, then buffered until the timer source, the session source,
 * the app going to the background or a flush request releases the batch.
 */
public final class SessionManager {

    /**
     * End of the chain: receives each non-empty list and passes it to dispatchEvents.
     */
    public final io.reactivex.rxjava3.functions.Consumer<List<JSONObject>> eventQueue = new SessionManagerEventsDispatcher();

    /**
     * Input of the chain and also the raw source that TripleCheck counts, so events dropped later
     * by acceptEvent still count toward a third-item boundary.
     */
    public volatile sdk.pendo.io.k6.b<JSONObject> sessionSubject = sdk.pendo.io.k6.b.o();
    /**
     * One of the four boundary sources; any value it emits closes the current list.
     */
    public sdk.pendo.io.k6.b<Boolean> flagSubject = sdk.pendo.io.k6.b.o();
    /**
     * Set by TimeoutCheck on every tick and cleared by TripleCheck, which restarts its count of
     * three when it sees the flag set.
     */
    public volatile boolean timerFired = false;
    /**
     * Static and shared by all instances; while true, acceptEvent rejects every event entering the
     * chain.
     */
    public static AtomicBoolean flushPending = new AtomicBoolean(false);
    /**
     * Set by TripleCheck when its third item passes; TimeoutCheck clears it and restarts its own
     * counter.
     */
    public volatile boolean foreground = false;
    /**
     * Overwritten on every app state change seen by the background source, so it always holds the
     * latest state.
     */
    public static boolean inBackground = false;
    /**
     * Volatile so the unlocked first read in getInstance sees a fully built instance.
     */
    public static volatile SessionManager instance;
    public static final Object lock = new Object();
    public static JSONObject lastEventJson = null;

    /**
     * Builds the pipeline while holding lock; initialize takes the same lock again, which works
     * because Java monitors are reentrant.
     */
    public SessionManager() {
        synchronized (lock) {
            initialize();
        }
    }

    /**
     * Double-checked creation under the class monitor and then lock. Only the first call builds an
     * instance and wires its pipeline; every later call returns that same instance.
     */
    public static SessionManager getInstance() {
        synchronized (SessionManager.class) {
            if (instance == null) {
                synchronized (lock) {
                    if (instance == null) {
                        instance = new SessionManager();
                    }
                }
            }
            return instance;
        }
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * Emits on flagSubject, so the list being collected is closed right away instead of waiting
     * for another boundary source.
     */
    public void start() {
        flagSubject.a(Boolean.TRUE);
    }

    /**
     * Each payload is handed to SessionManagerResultHandler, which calls handleResult, so only
     * payloads with a non-null toJson reach sessionSubject.
     */
    public void trackResults(EventPayload... results) {
        int seed = ShiftSeed.get();
        l.a(results).a(SafeObserver.create(new SessionManagerResultHandler(this),
                TagDecoder.decode("", (short) (seed ^ 0xffffa4d6))));
    }

    /**
     * Locks this instance, but flushPending is static, so the lock does not cover other instances
     * or the unlocked read in acceptEvent.
     */
    public void setPendingFlush(boolean state) {
        synchronized (this) {
            flushPending.set(state);
        }
    }

    /**
     * Returns a new mapper on each call; the mapper only delegates to the static enrichEvent, so
     * it holds no state.
     */
    public io.reactivex.rxjava3.functions.Function<JSONObject, JSONObject> getJsonMapper() {
        return new SessionManagerEventEnricher();
    }

    public sdk.pendo.io.k6.b<JSONObject> getSessionSubject() {
        synchronized (this) {
            return sessionSubject;
        }
    }

    public GuideRecord createModel(GuideModel model) {
        return new GuideRecord(model);
    }

    public static EventRecord createRecord(GuideRecord guideEvent) {
        return new EventRecord(guideEvent);
    }

    public static EventRecord createRecord(JSONObject json) {
        return new EventRecord(json);
    }

    public static EventRecord createRecord() {
        return new EventRecord();
    }

    /**
     * Mutates and returns the same JSONObject. It fills an identifier key and a session key only
     * when both the key and its alternate key are absent, so existing values are never
     * overwritten.
     */
    public static JSONObject enrichEvent(JSONObject json) {
        // Enrich event with the identifiers if they are missing
        short shift = (short) (BaseSeed.get() ^ 0x6c45);
        short offset = (short) (BaseSeed.get() ^ 0x6b78);
        // Each code point is moved within its CharCodec class by shift + offset + its index, so
        // the same character at different positions gives different results.
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec charClass = CharCodec.forCodePoint(codePoint);
            codePoints[index] = charClass.fromOffset(charClass.toOffset(codePoint) + shift + index + offset);
            index++;
        }
        String keySId = new String(codePoints, 0, index);
        int cidSeed = StepSeed.get();
        String cid = FieldDecoder.decode("", (short) (cidSeed ^ 0xffffed43),
                (short) (StepSeed.get() ^ 0xffffd5d2));
        try {
            String visitorId = SessionStore.getAccountKey();
            String sessionId = SessionStore.getSessionKey();
            String accountId = PendoCore.getAccountId();
            String imId = PendoCore.getVisitorId();
            // The PendoCore account id wins over the SessionStore account key. For example, with
            // neither key present, a null account id and an account key "v1", cid gets "v1"; if
            // both are null, nothing is written.
            if (!json.has(cid)) {
                int altSeed = MaskSeed.get();
                String altCid = LabelDecoder.decode("", (short) (altSeed ^ 0x5987));
                if (!json.has(altCid)) {
                    if (accountId != null) {
                        json.put(cid, accountId);
                    } else if (visitorId != null) {
                        json.put(cid, visitorId);
                    }
                }
            }
            // Same rule for the session key: the PendoCore visitor id wins over the SessionStore
            // session key, and nothing is written when both are null.
            if (!json.has(keySId)) {
                int altSeed = StepSeed.get();
                String altSId = PropertyDecoder.decode("", (short) (altSeed ^ 0xffff8de1));
                if (!json.has(altSId)) {
                    if (imId != null) {
                        json.put(keySId, imId);
                    } else if (sessionId != null) {
                        json.put(keySId, sessionId);
                    }
                }
            }
        } catch (JSONException e) {
            // A failed put is only logged, and the event goes on with whatever keys were already
            // written.
            PendoLogger.e(e, e.getMessage());
        }
        return json;
    }

    @VisibleForTesting
    public io.reactivex.rxjava3.functions.Function<JSONObject, JSONObject> getEventMapper() {
        return new SessionManagerSessionAttributesAdder(this);
    }

    /**
     * A payload whose toJson is null is skipped silently, so it never reaches the chain.
     */
    private void handleResult(EventPayload result) {
        JSONObject data = result.toJson();
        if (data != null) {
            sessionSubject.a(data);
        }
    }

    /**
     * Passes only IN_BACKGROUND states; the filter also updates the static inBackground flag for
     * every state it sees.
     */
    private l getEventSource() {
        // emits when the app moves to the background
        return Hub.getInstance().getStateObservable().a(new SessionManagerBackgroundStateFilter());
    }

    @SuppressFBWarnings("DLS_DEAD_LOCAL_STORE")
    private void initialize() {
        synchronized (lock) {
            // Order matters: rejected events are dropped before any enrichment, and the state
            // saver reads the event before the mappers add keys. The mappers change the same
            // JSONObject in place.
            sessionSubject.a(sdk.pendo.io.j6.a.c())
                    // drop events while a flush is pending
                    .a(new SessionManagerEventAcceptor())
                    // store screen-left and session-end state
                    .a(new SessionManagerEventStateSaver(this))
                    .c(getJsonMapper())
                    .c(getEventMapper())
                    // collect the events into batches
                    .a(combineWithSource(sessionSubject))
                    .a(sdk.pendo.io.j6.a.c())
                    // skip empty batches
                    .a(new SessionManagerNonEmptyBatchFilter())
                    .a(eventQueue, new ExceptionLogger(SourceDecoder.decode("",
                            (short) (PadSeed.get() ^ 0x2e3e), (short) (PadSeed.get() ^ 0x2e5e))));
        }
    }

    /**
     * The four signals feed the list boundary. displaySource is the unfiltered sessionSubject, so
     * the third-item count includes events that acceptEvent later rejects.
     */
    private l<?> combineWithSource(l<?> displaySource) {
        return l.a(
                createSource(),                           // timer source
                wrapForSession(displaySource),            // session source
                getEventSource(),                         // background source
                flagSubject                               // flush flag
        );
    }

    /**
     * TimeoutCheck lets every tick pass and sets timerFired. For example, after two events and
     * then a tick, TripleCheck starts its count again, so three more events are needed for the
     * next third-item boundary.
     */
    private l createSource() {
        return l.d(1L, TimeUnit.SECONDS).a(new TimeoutCheck(this));
    }

    /**
     * TripleCheck passes only the third item counted since it was created, since its last pass or
     * since the last tick, and sets foreground when it does.
     */
    private <T> l<T> wrapForSession(l<T> source) {
        return source.a(new TripleCheck(this));
    }

    /**
     * Despite its name, this reads the instance field timerFired, not the static flushPending.
     */
    public static boolean isFlushPending(SessionManager obj) {
        return obj.timerFired;
    }

    public static boolean isForeground(SessionManager sessionManager) {
        return sessionManager.foreground;
    }

    /**
     * Writes timerFired and returns the value it stored, so TimeoutCheck gets true back when it
     * marks a tick.
     */
    public static boolean setFlushPending(SessionManager obj, boolean state) {
        return obj.timerFired = state;
    }

    public static boolean setForeground(SessionManager sessionManager, boolean isForeground) {
        return sessionManager.foreground = isForeground;
    }

    /**
     * Used as a filter only for its side effects: it always returns true, so no event is dropped
     * here. Screen-left state is saved before session-end state.
     */
    private boolean shouldSendEvent(JSONObject json) {
        saveScreenForScreenLeft(json);
        saveStateForSessionEnd(json);
        return true;
    }

    /**
     * Session-end events are returned unchanged. Otherwise the global event properties object,
     * when present, is stored under a decoded key, replacing any value already there.
     */
    private JSONObject addSessionAttributes(JSONObject json) {
        try {
            if (isSessionEnd(json)) {
                return json;
            }
            JSONObject globalEventPropertiesJson = EventTracker.INSTANCE.getGlobalEventProperties()
                    .getGlobalEventPropertiesJson();
            if (globalEventPropertiesJson == null) {
                return json;
            }
            int seed = OffsetSeed.get();
            String key = TokenDecoder.decode("", (short) (seed ^ 0x3cbc));
            json.put(key, globalEventPropertiesJson);
        } catch (JSONException e) {
            PendoLogger.i(e, e.getMessage());
        }
        return json;
    }

    /**
     * getString throws when the key is missing or null, so such events count as not session-end,
     * and an info message is logged.
     */
    private boolean isSessionEnd(JSONObject json) {
        boolean isEvent;
        try {
            String sessionEnd = EventType.APP_SESSION_END.getName();
            String key = KeyDecoder.decode("", (short) (ShiftSeed.get() ^ 0xffffd19f),
                    (short) (ShiftSeed.get() ^ 0xffff97cf));
            isEvent = sessionEnd.equals(json.getString(key));
        } catch (JSONException e) {
            isEvent = false;
            PendoLogger.i(MessageDecoder.decode("", (short) (ShiftSeed.get() ^ 0xffffe578)));
        }
        return isEvent;
    }

    /**
     * An event is logged to debug mode at most once in a row, because the check compares
     * references: an equal but separate JSONObject is logged again.
     */
    public static boolean acceptEvent(JSONObject json) {
        // while previewing, pass each new event to debug mode once
        if (GuideStateController.getInstance().isPreviewing()) {
            if (json != null && json != lastEventJson) {
                DebugModeManager.logEvent(json);
            }
            lastEventJson = json;
        }
        // The result depends only on flushPending; preview logging never affects whether an event
        // passes.
        return !flushPending.get();
    }

    /**
     * Also records the state in the static inBackground field, even for states that are filtered
     * out.
     */
    public static boolean isInBackgroundState(Hub.AppState appState) {
        inBackground = appState.equals(Hub.AppState.IN_BACKGROUND);
        return inBackground;
    }

    /**
     * Any exception from addEvents is logged and swallowed, so a failed hand-off does not end the
     * subscription that delivers later lists.
     */
    public static void dispatchEvents(List<JSONObject> list) {
        try {
            AnalyticsEventManager.getInstance().addEvents(list);
        } catch (Exception e) {
            PendoLogger.e(e, e.getMessage());
        }
    }

    /**
     * Keeps empty lists from being dispatched, which happens when a boundary fires with no events
     * collected.
     */
    public static boolean hasEvents(List<JSONObject> list) {
        return !list.isEmpty();
    }

    /**
     * Runs only when the event has the decoded screen key and at least one of two id keys. It
     * picks an integer id, or the hash of a text value, and saves it when the event is a
     * screen-left event.
     */
    private void saveScreenForScreenLeft(JSONObject json) {
        if (json != null) {
            short keyShift = (short) (BaseSeed.get() ^ 0x6200);
            int[] keyChars = new int["".length()];
            CharReader keyReader = new CharReader("");
            int keyLength = 0;
            while (keyReader.hasNext()) {
                int codePoint = keyReader.next();
                CharCodec charClass = CharCodec.forCodePoint(codePoint);
                keyChars[keyLength] = charClass.fromOffset(
                        charClass.toOffset(codePoint) + keyShift + keyShift + keyShift + keyLength);
                keyLength++;
            }
            String key = new String(keyChars, 0, keyLength);
            // The following two loops rebuild the integer id key and the text id key with their
            // own shifts, in the same way as the screen key above.
            if (json.has(key)) {
                short intShift = (short) (BiasSeed.get() ^ 0xffffb79d);
                int[] intChars = new int["".length()];
                CharReader intReader = new CharReader("");
                int intLength = 0;
                while (intReader.hasNext()) {
                    int codePoint = intReader.next();
                    CharCodec charClass = CharCodec.forCodePoint(codePoint);
                    intChars[intLength] = charClass.fromOffset(
                            charClass.toOffset(codePoint) + intShift + intShift + intLength);
                    intLength++;
                }
                String intKey = new String(intChars, 0, intLength);
                boolean hasInt = json.has(intKey);
                short textShift = (short) (PadSeed.get() ^ 0x2c75);
                int[] textChars = new int["".length()];
                CharReader textReader = new CharReader("");
                int textLength = 0;
                while (textReader.hasNext()) {
                    int codePoint = textReader.next();
                    CharCodec charClass = CharCodec.forCodePoint(codePoint);
                    textChars[textLength] = charClass.fromOffset(
                            charClass.toOffset(codePoint) - (textLength ^ textShift));
                    textLength++;
                }
                String textKey = new String(textChars, 0, textLength);
                // With neither id key present there is no id to store, so the method returns
                // early.
                if (!hasInt && !json.has(textKey)) {
                    return;
                }
                String screenId = null;
                boolean hasText = json.has(textKey);
                int id;
                try {
                    screenId = json.getString(key);
                    // The text key takes priority: the integer key is read only when the text key
                    // is absent.
                    if (!hasText) {
                        id = json.getInt(intKey);
                    } else {
                        int seed = BiasSeed.get();
                        int seed2 = BiasSeed.get();
                        String matchValue = ValueDecoder.decode("", (short) (seed ^ 0xffffa7f4),
                                (short) (seed2 ^ 0xffff8052));
                        // The text value's hashCode is used only when the screen value equals the
                        // decoded match value; otherwise id stays -1.
                        if (screenId.equals(matchValue)) {
                            id = json.getString(textKey).hashCode();
                        } else {
                            id = -1;
                        }
                    }
                } catch (JSONException e) {
                    // Any read failure sets id to -1, the same marker used for a missing id.
                    PendoLogger.e(e, e.getMessage(), screenId);
                    id = -1;
                }
                // When a screen is left, store the id taken from the event
                if (screenId != null && screenId.equals(EventType.APP_SCREEN_LEFT.getName()) && id != -1) {
                    SessionStore.saveCount(id);
                }
            }
        }
    }

    /**
     * Calls SessionStore.saveState only when the event's decoded key holds the session-end name. A
     * read failure is logged and nothing is saved.
     */
    public void saveStateForSessionEnd(JSONObject json) {
        if (json != null) {
            int seed = OffsetSeed.get();
            int seed2 = OffsetSeed.get();
            String key = TextDecoder.decode("", (short) (seed ^ 0x2681), (short) (seed2 ^ 0x4186));
            if (json.has(key)) {
                String sessionState = null;
                try {
                    sessionState = json.getString(key);
                } catch (JSONException e) {
                    PendoLogger.e(e, e.getMessage(), json);
                }
                // When the app session ends, save the session state
                if (sessionState != null && sessionState.equals(EventType.APP_SESSION_END.getName())) {
                    SessionStore.saveState();
                }
            }
        }
    }

    /**
     * These static bridges give the small filter, mapper and consumer classes access to the
     * private instance methods and static helpers above.
     */
    public static JSONObject enrichEventLambda(JSONObject json) {
        return enrichEvent(json);
    }

    public static boolean hasEventsLambda(List list) {
        return hasEvents(list);
    }

    public static void handleResultLambda(SessionManager sessionManager, EventPayload result) {
        sessionManager.handleResult(result);
    }

    public static boolean isInBackgroundStateLambda(Hub.AppState appState) {
        return isInBackgroundState(appState);
    }

    public static JSONObject addSessionAttributesLambda(SessionManager sessionManager, JSONObject json) {
        return sessionManager.addSessionAttributes(json);
    }

    public static boolean shouldSendEventLambda(SessionManager sessionManager, JSONObject json) {
        return sessionManager.shouldSendEvent(json);
    }
}
