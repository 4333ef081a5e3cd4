/*
 * A single shared instance takes batches of JSON analytics events and appends them to an in-memory
 * FileBuffer. When that buffer flushes, its content is written into a persistent FileBuffer, and a
 * flush of the persistent buffer sends its content through BootstrapManager. The send result comes
 * back through onFlushComplete, which clears the retry state on success or schedules another
 * attempt with a doubling delay. While offline, a connectivity subscription flushes the persistent
 * buffer again once it fires. Buffer limits and the immediate-event list are read from
 * SharedPreferences at construction, can be replaced from an analytics configuration, and are
 * saved back when they change.
 */
package sdk.pendo.io.event;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pair;

import com.google.gson.Gson;

import java.util.List;

import app.flow.SeedSourceFive;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ArrayIterable;
import app.flow.ClassNameEnumerator;
import app.flow.StringDecoderA;
import app.flow.IndexedMapIterator;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.SemaphoreCancelHandler;
import app.flow.UByteArrayIterator;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;

import org.json.JSONObject;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.attributes.AttributeList;
import sdk.pendo.io.guide.SharedPrefsHelper;
import sdk.pendo.io.guide.EventTracker;
import sdk.pendo.io.guide.ConnectivityMonitor;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.models.AnalyticsConfigurationModel;
import sdk.pendo.io.models.JWTSessionData;
import sdk.pendo.io.session.BootstrapManager;
import sdk.pendo.io.session.SessionManager;
import sdk.pendo.io.tracking.EventDispatcher;

/**
 * Buffers analytics events in a memory buffer and a persistent buffer and sends them,
 * retrying with a growing delay when sending fails.
 */
public class AnalyticsEventManager {
    /**
     * Guards lazy creation of the instance and the buffer-limit update in applyConfig.
     */
    public static final Object lock = new Object();

    /**
     * Volatile so that a thread reading a non-null value in getInstance's first check sees a fully
     * constructed manager.
     */
    public static volatile AnalyticsEventManager instance;

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check under the lock stops two racing threads from each building one.
     */
    public static AnalyticsEventManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AnalyticsEventManager();
                }
            }
        }
        return instance;
    }


    /**
     * First stage; its flush callback copies its content into persistentBuffer rather than sending
     * it.
     */
    @VisibleForTesting
    public FileBuffer memoryBuffer;

    /**
     * Second stage; built from bufferDuration, bufferQueueSize and maxStorageBytes, and its flush
     * callback sends the stored content.
     */
    @VisibleForTesting
    public FileBuffer persistentBuffer;

    /**
     * Set by loadBufferConfig and applyBufferLimits; applyBufferLimits caps it at 300.
     */
    public int bufferDuration;
    /**
     * Capped at 1000 by applyBufferLimits; 15 when nothing is stored.
     */
    public int bufferQueueSize;
    /**
     * Held in bytes, not megabytes; 10485760 when nothing is stored.
     */
    public int maxStorageBytes;
    /**
     * Entries whose names parseEvent compares with incoming events; stays null if loading fails.
     */
    public AttributeList immediateEvents;
    /**
     * Connectivity subscription held while offline; a non-null value stops sendPersistedEvents
     * from subscribing a second time.
     */
    public sdk.pendo.io.p5.b disposable;
    /**
     * Seconds for the next retry; 0 means no retry has been scheduled yet, so the next one starts
     * at 30.
     */
    public int retryDelay = 0;
    public int retryCount = 0;
    public boolean retryScheduled = false;
    /**
     * Set to the inverse of the outcome in resetRetryState; while true, scheduleRetry uses the 600
     * second ceiling at once instead of doubling up to it.
     */
    public boolean networkAvailable = false;

    /**
     * loadBufferConfig must run before persistentBuffer is built, because that constructor reads
     * bufferDuration, bufferQueueSize and maxStorageBytes; built earlier, they would still be 0.
     */
    public AnalyticsEventManager() {
        this.maxStorageBytes = 10 * 1024 * 1024;
        loadImmediateEvents();
        loadBufferConfig();

        memoryBuffer = new FileBuffer(
                ArrayIterable.decode("", (short) (SeedState.key() ^ 0xff9), (short) (SeedState.key() ^ 0x299)),
                5, 5, -1f, 0.8f,
                success -> onMemoryBufferFlushed(success)
        );

        // Kept in a local so the lambda below can capture it as an effectively final value.
        short persistentKey = (short) (MersenneTwister.key() ^ 0x2462);
        persistentBuffer = new FileBuffer(
                decodeString("", (value, index) -> value
                        - ((persistentKey + index) ^ CollectionOps.table[index % CollectionOps.table.length])),
                bufferDuration, bufferQueueSize, maxStorageBytes, 0.8f,
                success -> onPersistentBufferFlushed(success)
        );
    }

    /** Moves the flushed memory buffer content into the persistent buffer. */
    private void onMemoryBufferFlushed(boolean forceFlush) {
        // The flag the memory buffer reports is passed on unchanged as the write flag for the
        // persistent buffer.
        moveEvents(memoryBuffer, persistentBuffer, forceFlush);
    }

    /** Sends the persistent buffer content once it has been flushed. */
    private void onPersistentBufferFlushed(boolean success) {
        sendPersistedEvents();
    }

    /**
     * Called when sending has finished.
     * On success the retry state is reset, otherwise a retry is scheduled.
     */
    public void onFlushComplete(boolean success) {
        // Set on both outcomes, so the session manager learns that this attempt has ended even
        // when a retry follows.
        SessionManager.INSTANCE.setFinishedSendingPersisted(true);
        if (success) {
            resetRetryState(true);
            persistentBuffer.forceFlush = true;
        } else {
            scheduleRetry();
        }
    }

    /** The send task's word on the persisted events it sent: the same as {@link #onFlushComplete}. */
    public void setActive(boolean success) {
        onFlushComplete(success);
    }

    /**
     * Schedules the next send of the persistent buffer, doubling the delay each time.
     * Gives up after 10 attempts.
     */
    private void scheduleRetry() {
        // Trace: the delay goes 30, 60, 120, 240, 480, then 960, which is cut to 600. The count is
        // raised before the check, so calls one to nine schedule a retry and the tenth resets the
        // state and stops.
        retryScheduled = true;
        retryCount += 1;
        if (retryCount >= 10) {
            resetRetryState(false);
            return;
        }

        retryDelay = retryDelay == 0 ? 30 : retryDelay * 2;
        if (networkAvailable || retryDelay > 600) {
            retryDelay = 600;
        }
        // The flush callback calls sendPersistedEvents again, which in turn reports back through
        // onFlushComplete.
        persistentBuffer.scheduleFlushDelayed(retryDelay);
    }

    /** Flushes whichever buffer has data, preferring the memory buffer. */
    public void flushPending() {
        // The memory buffer goes first because its flush only moves events into the persistent
        // buffer; the else branch marks sending finished when neither buffer holds anything.
        if (memoryBuffer.getCount() > 0) {
            memoryBuffer.flush(true);
        } else if (persistentBuffer.getCount() > 0) {
            persistentBuffer.flush(true);
        } else {
            SessionManager.INSTANCE.setFinishedSendingPersisted(true);
        }
    }

    /**
     * Clears all retry counters. clearBusy on the persistent buffer is called only on the failure
     * path, that is, when retries are abandoned or the device is offline.
     */
    private void resetRetryState(boolean succeeded) {
        networkAvailable = !succeeded;
        retryScheduled = false;
        retryDelay = 0;
        retryCount = 0;

        if (!succeeded) {
            persistentBuffer.clearBusy();
        }
    }

    /**
     * Gets the list with the Immediate events from SharedPrefs
     * If not defined use the Default
     */
    private void loadImmediateEvents() {
        // A missing preferences object or an empty stored value falls back to the built-in default
        // list. Any exception, including a JSON parse failure, is logged and leaves
        // immediateEvents as it was, possibly null.
        String prefsName = UByteArrayIterator.decode("", (short) (RandomSource2.key() ^ 0xfffff518));

        Exception exception = null;
        try {
            SharedPreferences prefs = SharedPrefsHelper.getPrefs(prefsName);
            String unpackedEvents = "";
            String defaultEvents = ArrayIterable.decodeSingleKey("", (short) (MersenneTwister.key() ^ 0x71db));
            if (prefs != null) {
                unpackedEvents = prefs.getString(
                        TransformingCollector5.decode("", (short) (StateTableRandom.key() ^ 0x69b0)), defaultEvents);
            }

            Gson gson = new Gson();
            if (unpackedEvents != null && !unpackedEvents.isEmpty()) {
                immediateEvents = gson.fromJson(unpackedEvents, AttributeList.class);
            } else {
                immediateEvents = gson.fromJson(defaultEvents, AttributeList.class);
            }
        } catch (Exception e) {
            exception = e;
        }
        if (exception != null) {
            PendoLogger.e(exception);
        }
    }

    /**
     * Checks if the event is one of the defined immediate events
     */
    @VisibleForTesting
    public Pair<Boolean, String> parseEvent(JSONObject event) {
        // The boolean is true if any entry matches the event. The string is assigned only for
        // entries named like APP_SESSION_END, because the guard continues for every other name,
        // and each assignment gives the same decoded value. An entry that throws is logged and
        // skipped.
        String timeStamp = "";
        boolean foundImmediateEvent = false;
        if (immediateEvents != null) {
            for (int i = 0; i < immediateEvents.size(); i++) {
                try {
                    String eventName = immediateEvents.get(i).getName();
                    if (matchesEventFilter(eventName, event)) {
                        foundImmediateEvent = true;
                    }
                    if (!shouldSkipEvent(eventName)) {
                        continue;
                    }
                } catch (Exception e) {
                    PendoLogger.d(ArrayIterable.decode("", (short) (SeedState.key() ^ 0x5b93),
                            (short) (SeedState.key() ^ 0x4b91)) + e.getMessage());
                    continue;
                }
                short first = (short) (RandomSource.key() ^ 0xffffecb3);
                short second = (short) (RandomSource.key() ^ 0xfffffdac);
                timeStamp = decodeString("", (value, index) -> value - (first + index) + second);
            }
        }
        return new Pair<Boolean, String>(foundImmediateEvent, timeStamp);
    }

    /**
     * Checks a primary field of the event first, then a fallback field. optString returns an empty
     * string for a missing field, so an entry with an empty name matches any event lacking that
     * field.
     */
    private boolean matchesEventFilter(String eventName, JSONObject event) {
        short first = (short) (StateTableRandom.key() ^ 0x3e47);
        short second = (short) (StateTableRandom.key() ^ 0x70eb);
        if (eventName.equals(event.optString(decodeString("", (value, index) -> value - ((index * second) ^ first))))) {
            return true;
        }
        short fallbackKey = (short) (SeedSourceFive.key() ^ 0x5bc4);
        return eventName.equals(event.optString(decodeString("", (value, index) -> fallbackKey + index + value)));
    }

    /**
     * Despite the method name, a true result is what lets parseEvent set its string result.
     */
    private boolean shouldSkipEvent(String eventName) {
        return eventName.equals(EventType.APP_SESSION_END.getValue());
    }

    /**
     * Compares one field of the event with a fixed value; a missing field reads as an empty string
     * and does not match.
     */
    private boolean isPriorityEvent(JSONObject event) {
        short typeKey = (short) (MersenneTwister.key() ^ 0x24b7);
        String type = event.optString(decodeString("", (value, index) -> value
                + (CollectionOps.table[index % CollectionOps.table.length] ^ (typeKey + typeKey + index))));
        short first = (short) (StateTableRandom.key() ^ 0x82);
        short second = (short) (StateTableRandom.key() ^ 0x3f40);
        return type.equals(decodeString("", (value, index) -> value
                + (CollectionOps.table[index % CollectionOps.table.length] ^ (first + first + index * second))));
    }

    /**
     * Adds a list of Event to the buffer and conditionally flushes the buffer in order to send them
     *
     * @param eventRawData A list of Data model in JSON format to be saved in the buffer.
     */
    public synchronized void addEvents(List<JSONObject> eventRawData) {
        // Synchronized so that concurrent batches do not interleave their appends or the buffer
        // write. Null entries are skipped. Priority events only set flushPersisted and are never
        // appended. Every other event is logged and appended after a separator.
        if (eventRawData == null || eventRawData.isEmpty()) return;

        String eventName = "";
        StringBuilder stringBuilder = new StringBuilder();
        boolean flushPersisted = false;
        boolean resetInitState = false;
        for (JSONObject currentEvent : eventRawData) {
            if (currentEvent == null) {
                continue;
            }
            if (isPriorityEvent(currentEvent)) {
                flushPersisted = true;
                continue;
            }
            String eventString = currentEvent.toString();
            PendoLogger.i(StringDecoderA.decode("", (short) (StateTableRandom.key() ^ 0x7abe)) + eventString);
            stringBuilder.append(SemaphoreCancelHandler.decode("", (short) (RandomSource2.key() ^ 0xffffe2c8),
                    (short) (RandomSource2.key() ^ 0xfffff014)));
            stringBuilder.append(eventString);

            // The check uses eventName, fixed earlier in the batch, not the current event. Once it
            // matches, parseEvent is skipped for the rest of the batch, but those events were
            // already appended above.
            if (resetInitState) {
                short skipKey = (short) (ConstantProvider485.key() ^ 0x3586);
                if (eventName.equals(decodeString("", (value, index) -> value - (skipKey * 3 + index)))) {
                    continue;
                }
            }
            Pair<Boolean, String> immediateEventData = parseEvent(currentEvent);
            if (immediateEventData.first && !resetInitState) {
                resetInitState = true;
            }
            // eventName is set at most once per batch, from the first event whose parseEvent
            // string equals the expected value.
            if (eventName.isEmpty()) {
                String exportTs = immediateEventData.second;
                short tsKey = (short) (RandomSource2.key() ^ 0xffffd437);
                if (exportTs.equals(decodeString("", (value, index) -> (tsKey ^ index) + value))) {
                    short first = (short) (SeedState.key() ^ 0x7b84);
                    short second = (short) (SeedState.key() ^ 0x6cfc);
                    eventName = decodeString("", (value, index) -> first + index + value + second);
                }
            }
        }

        if (flushPersisted) {
            // Runs once per batch, however many priority events it contained.
            PendoCore.getInitSubject().a(true);
        }
        // With a stored visitor id, the batch and everything already buffered go straight into a
        // new JWT session, and the method returns without writing to the memory buffer. Without
        // one, the dispatcher is flushed and execution falls through to the normal write.
        if (resetInitState) {
            short first = (short) (SeedSourceFive.key() ^ 0x1c80);
            short second = (short) (SeedSourceFive.key() ^ 0x12d0);
            if (eventName.equals(IndexedMapIterator.decode("", first, second))) {
                if (!TextUtils.isEmpty(PendoCore.getStoredVisitorId())) {
                    sendEvents(stringBuilder.toString());
                    return;
                }
                EventDispatcher.getInstance().flush();
            }
        }

        // The count given is the full list size, including null and priority entries that were not
        // appended; the write runs even when the builder is empty.
        memoryBuffer.write(stringBuilder.toString(), eventRawData.size(), resetInitState);
    }

    public void clearBuffers() {
        memoryBuffer.reset();
        persistentBuffer.reset();
    }

    /**
     * Updates flush thresholds and max persistent sizeMB from a parsed analytics configuration.
     */
    public void applyConfig(AnalyticsConfigurationModel config) {
        // Holds the shared lock; persistentBuffer is reconfigured only if at least one limit
        // actually changed.
        synchronized (lock) {

            if (applyBufferLimits(config.getBufferDuration(), config.getBufferQueueSize(),
                    config.getMaxStoragesizeMB())) {
                persistentBuffer.setConfig(bufferDuration, bufferQueueSize, maxStorageBytes);
            }
        }
    }

    /** Caps and stores the buffer limits. Returns true if any value changed. */
    private boolean applyBufferLimits(int duration, int queueSize, float maxSizeMb) {
        // Zero or negative inputs are ignored and the old value is kept. Oversized inputs are
        // capped first, so 150 MB becomes 100 MB, stored as 104857600 bytes. Each value that
        // changes is written to preferences under its own key.
        boolean changed = false;

        if (duration > 300) duration = 300;
        if (queueSize > 1000) queueSize = 1000;
        if (maxSizeMb > 100f) maxSizeMb = 100f;

        String prefsName = SemaphoreCancelHandler.decode("", (short) (RandomSource2.key() ^ 0xffffee68),
                (short) (RandomSource2.key() ^ 0xffffee36));

        if (duration > 0 && bufferDuration != duration) {
            bufferDuration = duration;
            short durationKey = (short) (ConstantSource.key() ^ 0xffff96ea);
            SharedPrefsHelper.putIntPref(prefsName,
                    decodeString("", (value, index) -> value - (durationKey * 3 + index)), duration);
            changed = true;
        }

        if (queueSize > 0 && bufferQueueSize != queueSize) {
            bufferQueueSize = queueSize;
            SharedPrefsHelper.putIntPref(prefsName,
                    TokenEnumerator.decode("", (short) (MersenneTwister.key() ^ 0x9e)), queueSize);
            changed = true;
        }

        // The float is converted to bytes before comparing; for example, 2.5 MB gives 2621440
        // bytes.
        if (maxSizeMb > 0 && maxStorageBytes != (int) (maxSizeMb * 1024 * 1024)) {
            maxStorageBytes = (int) (maxSizeMb * 1024 * 1024);
            short first = (short) (SeedState.key() ^ 0x29ff);
            short second = (short) (SeedState.key() ^ 0x500f);
            SharedPrefsHelper.putIntPref(prefsName,
                    decodeString("", (value, index) -> first + index + value + second), maxStorageBytes);
            changed = true;
        }

        return changed;
    }

    public int getBufferDuration() {
        return bufferDuration;
    }

    public int getBufferQueueSize() {
        return bufferQueueSize;
    }

    /**
     * Converts bytes back to megabytes; the default 10485760 gives 10.0.
     */
    public float getMaxStorageSizeMb() {
        return maxStorageBytes / 1048576f;
    }

    /** Restores flush thresholds and max storage size from SharedPreferences. */
    private void loadBufferConfig() {
        // The same defaults, 30, 15 and 10485760, apply when the preferences object is missing and
        // when a single key is absent.
        short nameFirst = (short) (ConstantSource.key() ^ 0xffff8a5f);
        short nameSecond = (short) (ConstantSource.key() ^ 0xffffd5f0);
        SharedPreferences prefs = SharedPrefsHelper.getPrefs(
                decodeString("", (value, index) -> value - (nameFirst + index) - nameSecond));
        if (prefs != null) {
            short durationKey = (short) (RandomSource.key() ^ 0xffff8f3b);
            bufferDuration = prefs.getInt(
                    decodeString("", (value, index) -> value - (durationKey + durationKey + index)), 30);
            short sizeFirst = (short) (ConstantSource.key() ^ 0xffffcdf5);
            short sizeSecond = (short) (ConstantSource.key() ^ 0xffffc988);
            bufferQueueSize = prefs.getInt(
                    decodeString("", (value, index) -> (sizeFirst ^ (index * sizeSecond)) + value), 15);
            short maxSizeKey = (short) (MersenneTwister.key() ^ 0x4436);
            maxStorageBytes = prefs.getInt(
                    decodeString("", (value, index) -> value - (maxSizeKey + index)), 10485760);
        } else {
            bufferDuration = 30;
            bufferQueueSize = 15;
            maxStorageBytes = 10485760;
        }
    }

    /** Reloads immediate-event definitions from {@link AnalyticsConfigurationModel} when the payload changes and stores them. */
    public synchronized void updateConfig(AnalyticsConfigurationModel config) {
        // A null config or list leaves the current entries in place. Comparing the JSON string
        // forms avoids rewriting preferences when the payload is unchanged.
        if (config != null) {
            AttributeList newImmediateEvents = config.getImmediateEventsArray();
            if (newImmediateEvents != null) {
                String newEventsJson = newImmediateEvents.toString();
                if (!newEventsJson.equals(immediateEvents.toString())) {
                    immediateEvents = newImmediateEvents;
                    String prefsName = ClassNameEnumerator.decode("", (short) (SeedState.key() ^ 0x7080));
                    short prefKey = (short) (SeedSourceFive.key() ^ 0x629a);
                    SharedPrefsHelper.putStringPref(
                            prefsName,
                            decodeString("", (value, index) -> value
                                    + (CollectionOps.table[index % CollectionOps.table.length] ^ (prefKey + prefKey + index))),
                            newEventsJson,
                            true
                    );
                }
            }
        }
    }

    /**
     * Sends the given events together with all buffered events in a new JWT session.
     * Does nothing without JWT session data.
     */
    private void sendEvents(String anonymousId) {
        // Without stored session data, nothing happens and both buffers keep their content.
        // Otherwise, the buffered events come first in the payload, ahead of the string passed in.
        // Inputs longer than three characters are passed through extractUrlPath. The session data
        // is copied before the dispatcher is flushed and the session is started.
        if (PendoCore.getStoredSessionData() != null) {
            String eventRawData = getVisitorId() + anonymousId;
            if (!eventRawData.isEmpty()) {
                if (eventRawData.length() > 3) {
                    eventRawData = EventTracker.extractUrlPath(eventRawData);
                }

                JWTSessionData sessionData = PendoCore.getStoredSessionData().copy();
                EventDispatcher.getInstance().flush();
                BootstrapManager.getInstance().startJwtSession(sessionData, eventRawData, true, null);
            }
        }
    }

    /** Collects and clears the events held by both buffers. */
    private String getVisitorId() {
        // Memory content comes before persistent content, and each buffer is reset right after it
        // is read, so its events are handed over only once.
        String events = "";

        if (memoryBuffer.getCount() > 0) {
            events = "" + memoryBuffer.getRawContent();
            memoryBuffer.reset();
        }
        if (persistentBuffer.getCount() > 0) {
            events = events + persistentBuffer.getRawContent();
            persistentBuffer.reset();
        }

        return events;
    }

    /** Drops the connectivity subscription and flushes the persistent buffer right away. */
    private void handleNetworkChange(Boolean isConnected) {
        // Disposing first makes the subscription fire only once. The connectivity value is
        // ignored: the flush runs with no delay, and sendPersistedEvents checks connectivity
        // again.
        sdk.pendo.io.p5.b disposableRef = disposable;
        if (disposableRef != null) {
            disposableRef.dispose();
            disposable = null;
        }

        FileBuffer buffer = persistentBuffer;
        if (buffer != null) {
            buffer.scheduleFlushDelayed(0L);
        }
    }

    /** Sends the persistent buffer content, or waits for connectivity when offline. */
    private void sendPersistedEvents() {
        // Online with an empty buffer counts as success, which resets the retry state and marks
        // sending finished.
        if (ConnectivityMonitor.isConnected()) {
            String path = persistentBuffer.getContent();
            if (!path.isEmpty()) {
                if (path.length() > 3) {
                    path = EventTracker.extractUrlPath(path);
                }

                BootstrapManager.getInstance().sendSessionRequest(path, true, null);
            } else {
                onFlushComplete(true);
            }
        } else {
            // Offline: a pending retry is dropped, which also sets networkAvailable. The
            // connectivity subscription takes over, and the scheduled flush is cancelled so it
            // does not compete with it.
            if (retryScheduled) {
                resetRetryState(false);
            }
            if (disposable == null) {
                disposable = ConnectivityMonitor.subscribe(isConnected -> handleNetworkChange((Boolean) isConnected));
            }

            persistentBuffer.cancelFlush();
        }
    }

    /** Writes the content of the source buffer into the destination buffer. */
    private void moveEvents(FileBuffer source, FileBuffer destination, boolean forceFlush) {
        // The destination receives the source content with the source's ack count, then the
        // source's forceFlush flag is cleared.
        destination.write(source.getContent(), source.getAckCount(), forceFlush);
        source.forceFlush = false;
    }

    /** Decodes an encoded string literal, mapping each character's value with the given transform. */
    private static String decodeString(String encoded, CharTransform transform) {
        // Each code point is mapped from its codec's value space through the transform together
        // with its zero-based position, and then mapped back. The array is sized by the char
        // length, which is never smaller than the code-point count, and only the first position
        // entries are used.
        int[] codes = new int[encoded.length()];
        CharReader reader = new CharReader(encoded);
        int position = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            codes[position] = charClass.fromValue(transform.apply(charClass.toValue(codePoint), position));
            position++;
        }
        return new String(codes, 0, position);
    }

    /**
     * Receives a character's value and its zero-based position in the string, and returns the new
     * value.
     */
    private interface CharTransform {
        int apply(int value, int index);
    }
}
