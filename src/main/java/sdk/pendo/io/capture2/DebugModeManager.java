/*
 * Runs a debug mode that sends device, screen and visitor data over a shared socket connection.
 * checkDebugCommand and handleDeepLinkToken are the entry points: they call setDebugState, clear
 * or save the session key, or tear the socket down. Two session-key stores exist side by side: the
 * in-memory sessionKey field, which sendEvent attaches to payloads, and a private preferences
 * entry written by saveSessionKey and read by getSessionKey. buildDebugEvent assembles a snapshot;
 * sendEvent wraps it through copyEvent, adds the session key and a type entry, then emits it. JSON
 * keys, preference names and log texts are computed at runtime from seed classes and per-character
 * loops.
 */
package sdk.pendo.io.capture2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

import app.flow.BaseSeed;
import app.flow.CarryDecoder;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.KeyTable;
import app.flow.MaskDecoder;
import app.flow.MaskSeed;
import app.flow.MixDecoder;
import app.flow.OffsetDecoder;
import app.flow.OffsetSeed;
import app.flow.PadSeed;
import app.flow.PairDecoder;
import app.flow.RotateDecoder;
import app.flow.SaltSeed;
import app.flow.ShiftDecoder;
import app.flow.ShiftSeed;
import app.flow.StepDecoder;
import app.flow.SwapDecoder;
import app.flow.TableDecoder;
import app.flow.TweakSeed;
import app.flow.XorDecoder;
import app.flow.XorSeed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.activityguide.CallbackObserver;
import sdk.pendo.io.activityguide.SafeObserver;
import sdk.pendo.io.backcapture.ScreenTracker;
import sdk.pendo.io.debugevents.EventType;
import sdk.pendo.io.functional.Sink;
import sdk.pendo.io.guide.EndpointUrls;
import sdk.pendo.io.guide.ResourceUtils;
import sdk.pendo.io.guide.StringChecksKt;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.session.BootstrapManager;
import sdk.pendo.io.socket.SocketConnectionManager;
import sdk.pendo.io.text.StringChecks;

public final class DebugModeManager {

    /**
     * One-shot request flag: setDebugMode writes it and isDebugMode returns it while resetting it
     * to false, so a second read with no new setDebugMode in between sees false.
     */
    public static final AtomicBoolean pendingDebugFlag = new AtomicBoolean(false);
    public static final AtomicBoolean initialized = new AtomicBoolean(true);

    /**
     * Written only by setDeepLinkUri and only with non-null values; while it is null,
     * getDeepLinkUri returns the legacy endpoint instead.
     */
    public static Uri deepLinkUri;
    /**
     * In-memory session key, filled from a deep-link query parameter in handleDeepLinkToken;
     * sendEvent adds it to each payload when it is non-empty. clearSessionKey leaves it untouched.
     */
    public static String sessionKey;

    /**
     * Initializes the bootstrap manager first, then subscribes to the network client's session-id
     * stream so that each delivered value reaches reportDebugInfo. The enabled and disabled
     * branches build different observer chains and pass different computed labels to the observer
     * factories. The second parameter is not read.
     */
    public static void setDebugState(boolean enabled, boolean triggeredFromNotification) {
        BootstrapManager.getInstance().initialize();
        // reportDebugInfo consumes the pending debug flag on each non-blank delivery, so every
        // value this stream emits can clear a request made through setDebugMode.
        Sink<String> onDebugSessionId = o -> reportDebugInfo(o);
        if (enabled) {
            int nameSeed = OffsetSeed.value();
            int nameMaskSeed = OffsetSeed.value();
            NetworkClient.observeSessionId()
                    .b(1L)
                    .subscribe(SafeObserver.create(onDebugSessionId, SwapDecoder.decode("",
                            (short) (~-29760 & nameSeed | ~nameSeed & ~0x743f),
                            (short) ((nameMaskSeed | 0xffffb288) & (~nameMaskSeed | ~-19832)))));
        } else {
            // (s | 0xffff93b5) & (~s | ~-27723) is s ^ 0xffff93b5, because -27723 is 0xffff93b5;
            // the short cast keeps only the low 16 bits, s ^ 0x93b5.
            int nameSeed = SaltSeed.value();
            NetworkClient.observeSessionId().g().a(CallbackObserver.create(onDebugSessionId, StepDecoder.decode("",
                    (short) ((nameSeed | 0xffff93b5) & (~nameSeed | ~-27723)))));
        }
    }

    /**
     * Builds one flat JSON snapshot: device name, the bitmap compressed by ResourceUtils, the
     * bitmap's height and width, the caller's visitor array, the screen tracker's current state
     * and, when given, the containers array. A JSONException from any put propagates to the
     * caller, and rootView must be non-null because its size is read.
     */
    @NonNull
    public static JSONObject buildDebugEvent(JSONArray visitorInfo, Bitmap rootView, @Nullable JSONArray containersShown) throws JSONException {
        JSONObject visitorJson = new JSONObject();
        int separatorSeed = OffsetSeed.value();
        // The device name is the manufacturer and the model joined by a computed separator.
        String deviceName = Build.MANUFACTURER + ShiftDecoder.decode("", (short) ((separatorSeed | 0xffff8015) & (~separatorSeed | ~-32747))) + Build.MODEL;
        int deviceKeySeed = OffsetSeed.value();
        visitorJson.put(MixDecoder.decode("", (short) (~-19630 & deviceKeySeed | ~deviceKeySeed & ~0x4cad)), deviceName);

        String encodedImage = ResourceUtils.compressBitmap(rootView);
        // Each code point becomes an offset through its CharCodec, is shifted down by seed ^ index
        // and is mapped back; at index 2 with seed 5, 7 is subtracted.
        short imageKeySeed = (short) (MaskSeed.value() ^ 0x5cf1);
        int[] imageKeyChars = new int["".length()];
        CharReader imageKeyReader = new CharReader("");
        int imageKeyLength = 0;
        while (imageKeyReader.hasNext()) {
            int codePoint = imageKeyReader.next();
            CharCodec mapper = CharCodec.forCodePoint(codePoint);
            imageKeyChars[imageKeyLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (imageKeySeed ^ imageKeyLength));
            // This inner loop adds carry to imageKeyLength bit by bit, so it increments the index.
            // From 3: sum 2 with carry 2, then sum 0 with carry 4, then 4 with carry 0, giving 4.
            int carry = 1;
            while (carry != 0) {
                int sum = imageKeyLength ^ carry;
                carry = (imageKeyLength & carry) << 1;
                imageKeyLength = sum;
            }
        }
        visitorJson.put(new String(imageKeyChars, 0, imageKeyLength), encodedImage);

        int height = rootView.getHeight();
        short heightKeySeed = (short) (MaskSeed.value() ^ 0x3984);
        int heightMaskSeed = MaskSeed.value();
        short heightKeyMask = (short) (~1251 & heightMaskSeed | ~heightMaskSeed & 0x4e3);
        int[] heightKeyChars = new int["".length()];
        CharReader heightKeyReader = new CharReader("");
        int heightKeyLength = 0;
        while (heightKeyReader.hasNext()) {
            int codePoint = heightKeyReader.next();
            CharCodec mapper = CharCodec.forCodePoint(codePoint);
            // (seed & i) + (seed | i) equals seed + i, so the shift is seed + index + mask; seed
            // 10, index 3 and mask 1 subtract 14.
            heightKeyChars[heightKeyLength] = mapper.fromOffset(mapper.toOffset(codePoint) - ((heightKeySeed & heightKeyLength) + (heightKeySeed | heightKeyLength)) - heightKeyMask);
            heightKeyLength++;
        }
        visitorJson.put(new String(heightKeyChars, 0, heightKeyLength), height);

        int width = rootView.getWidth();
        int widthKeySeed = MaskSeed.value();
        visitorJson.put(RotateDecoder.decode("", (short) (~824 & widthKeySeed | ~widthKeySeed & 0x338)), width);

        // The second short is the seed XOR-ed with 0xffffbd01, since -17151 is that value,
        // truncated to 16 bits.
        short visitorKeySeed = (short) (OffsetSeed.value() ^ 0xffffc255);
        int visitorKeyMaskSeed = OffsetSeed.value();
        visitorJson.put(PairDecoder.decode("", visitorKeySeed, (short) ((visitorKeyMaskSeed | 0xffffbd01) & (~visitorKeyMaskSeed | ~-17151))),
                visitorInfo);

        JSONObject screenState = ScreenTracker.instance.getScreenStateJson();
        int screenSeed = BaseSeed.value();
        // (s | 0x51d6) & (~s | ~20950) is s ^ 0x51d6, because 20950 is 0x51d6.
        short screenKeySeed = (short) ((screenSeed | 0x51d6) & (~screenSeed | ~20950));
        int[] screenKeyChars = new int["".length()];
        CharReader screenKeyReader = new CharReader("");
        int screenKeyLength = 0;
        while (screenKeyReader.hasNext()) {
            int codePoint = screenKeyReader.next();
            CharCodec mapper = CharCodec.forCodePoint(codePoint);
            screenKeyChars[screenKeyLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (screenKeySeed + screenKeyLength));
            // (i & 1) + (i | 1) equals i + 1: 2 gives 0 + 3 = 3, and 3 gives 1 + 3 = 4.
            screenKeyLength = (screenKeyLength & 1) + (screenKeyLength | 1);
        }
        visitorJson.put(new String(screenKeyChars, 0, screenKeyLength), screenState);

        // A null containers array leaves the key out entirely instead of writing a null value.
        if (containersShown != null) {
            short containersKeySeed = (short) (ShiftSeed.value() ^ 0x5370);
            short containersKeyShift = (short) (ShiftSeed.value() ^ 0x6906);
            int[] containersKeyChars = new int["".length()];
            CharReader containersKeyReader = new CharReader("");
            int containersKeyLength = 0;
            while (containersKeyReader.hasNext()) {
                int codePoint = containersKeyReader.next();
                CharCodec mapper = CharCodec.forCodePoint(codePoint);
                // seed + index is subtracted first, then the carry loop adds containersKeyShift;
                // with seed 4, index 1 and shift 2 the net change is -3.
                int value = mapper.toOffset(codePoint) - ((containersKeySeed & containersKeyLength) + (containersKeySeed | containersKeyLength));
                int carry = containersKeyShift;
                while (carry != 0) {
                    int sum = value ^ carry;
                    carry = (value & carry) << 1;
                    value = sum;
                }
                containersKeyChars[containersKeyLength] = mapper.fromOffset(value);
                containersKeyLength++;
            }
            String containersKey = new String(containersKeyChars, 0, containersKeyLength);
            visitorJson.put(containersKey, containersShown);
            // The computed key and the array contents are logged together, as well as stored.
            PendoLogger.d(containersKey + containersShown.toString());
        }

        return visitorJson;
    }

    /**
     * Wraps data through copyEvent, adds the in-memory sessionKey when it is non-empty, adds a
     * computed type entry and emits the payload on the shared socket under the caller's event
     * name. A JSONException is logged with type appended and not rethrown, so the caller gets no
     * signal that the event was dropped.
     */
    public static void sendEvent(String type, JSONObject data) {
        try {
            JSONObject payload = copyEvent(data);

            if (!TextUtils.isEmpty(sessionKey)) {
                int keySeedSource = OffsetSeed.value();
                // Equivalent to keySeedSource ^ 0xffffd05d cut to a short, because -12195 is
                // 0xffffd05d.
                short keySeed = (short) ((keySeedSource | 0xffffd05d) & (~keySeedSource | ~-12195));
                int[] keyChars = new int["".length()];
                CharReader keyReader = new CharReader("");
                int keyLength = 0;
                while (keyReader.hasNext()) {
                    int codePoint = keyReader.next();
                    CharCodec mapper = CharCodec.forCodePoint(codePoint);
                    int offset = mapper.toOffset(codePoint);
                    short[] keys = KeyTable.KEYS;
                    // Entries cycle through KeyTable.KEYS by index modulo its length, so a source
                    // longer than the table reuses entries from the start.
                    short key = keys[keyLength % keys.length];
                    // The loop below adds the index to the seed. The amount subtracted is then key
                    // ^ (seed + index); key 6, seed 1 and index 2 give 6 ^ 3 = 5.
                    int sum = keySeed;
                    int carry = keyLength;
                    while (carry != 0) {
                        int next = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = next;
                    }
                    keyChars[keyLength] = mapper.fromOffset(offset - ((key | sum) & (~key | ~sum)));
                    int step = 1;
                    while (step != 0) {
                        int next = keyLength ^ step;
                        step = (keyLength & step) << 1;
                        keyLength = next;
                    }
                }
                payload.put(new String(keyChars, 0, keyLength), sessionKey);
            }

            int nameSeed = MaskSeed.value();
            int nameMaskSeed = MaskSeed.value();
            // The two shorts are nameSeed ^ 0x62f0 and nameMaskSeed ^ 0x1413, since 25328 and 5139
            // are those constants.
            String typeKey = TableDecoder.decode("", (short) ((nameSeed | 0x62f0) & (~nameSeed | ~25328)),
                    (short) ((nameMaskSeed | 0x1413) & (~nameMaskSeed | ~5139)));
            short valueSeed = (short) (MaskSeed.value() ^ 0x10);
            int[] valueChars = new int["".length()];
            CharReader valueReader = new CharReader("");
            int valueLength = 0;
            while (valueReader.hasNext()) {
                int codePoint = valueReader.next();
                CharCodec mapper = CharCodec.forCodePoint(codePoint);
                int offset = mapper.toOffset(codePoint);
                // Three carry loops add valueSeed twice and then the index to valueSeed, so 3 *
                // seed + index is subtracted; seed 2 at index 1 subtracts 7.
                int sum = valueSeed;
                int carry = valueSeed;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                int secondCarry = valueSeed;
                while (secondCarry != 0) {
                    int next = sum ^ secondCarry;
                    secondCarry = (sum & secondCarry) << 1;
                    sum = next;
                }
                int indexCarry = valueLength;
                while (indexCarry != 0) {
                    int next = sum ^ indexCarry;
                    indexCarry = (sum & indexCarry) << 1;
                    sum = next;
                }
                valueChars[valueLength] = mapper.fromOffset(offset - sum);
                valueLength++;
            }
            String typeValue = new String(valueChars, 0, valueLength);
            payload.put(typeKey, typeValue);

            // The emit happens only after every put has succeeded; a failure in any put skips it
            // through the catch below.
            SocketConnectionManager.INSTANCE.emit(type, payload);
        } catch (JSONException e) {
            PendoLogger.e(e, e.getMessage(), OffsetDecoder.decode("", (short) (TweakSeed.value() ^ 0xffffbf0d)) + type);
        }
    }

    /**
     * Writes isDebugModeActive into the caller's object under a computed key, changing that object
     * in place. A JSONException from put is swallowed, leaving the object without the entry.
     */
    public static void putFlag(JSONObject source, boolean isDebugModeActive) {
        short flagKeySeed = (short) (XorSeed.value() ^ 0x3bd1);
        int flagMaskSeed = XorSeed.value();
        // flagKeyShift is flagMaskSeed ^ 0x6ce1, because 27873 is 0x6ce1.
        short flagKeyShift = (short) ((flagMaskSeed | 0x6ce1) & (~flagMaskSeed | ~27873));
        int[] flagKeyChars = new int["".length()];
        CharReader flagKeyReader = new CharReader("");
        int flagKeyLength = 0;
        while (flagKeyReader.hasNext()) {
            int codePoint = flagKeyReader.next();
            CharCodec mapper = CharCodec.forCodePoint(codePoint);
            // (seed & i) + (seed | i) is seed + index, added to the offset; the carry loop then
            // adds flagKeyShift on top.
            int value = (flagKeySeed & flagKeyLength) + (flagKeySeed | flagKeyLength) + mapper.toOffset(codePoint);
            int carry = flagKeyShift;
            while (carry != 0) {
                int sum = value ^ carry;
                carry = (value & carry) << 1;
                value = sum;
            }
            flagKeyChars[flagKeyLength] = mapper.fromOffset(value);
            flagKeyLength = (flagKeyLength & 1) + (flagKeyLength | 1);
        }
        String flagKey = new String(flagKeyChars, 0, flagKeyLength);
        try {
            source.put(flagKey, isDebugModeActive);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Only records the request; no socket or session state changes until some caller reads it
     * through isDebugMode.
     */
    public static void setDebugMode(boolean shouldBeInDebugMode) {
        pendingDebugFlag.set(shouldBeInDebugMode);
    }

    /**
     * When a non-blank value arrives and no debug request is pending, logs a computed message and
     * disconnects the socket. isDebugMode sits second in the &&, so it runs, and clears the flag,
     * only for non-blank input: a pending request survives blank values but is consumed by the
     * first non-blank one. The value itself is checked only for blankness.
     */
    public static void reportDebugInfo(String apiKey) {
        if (!StringChecksKt.isNullOrBlank(apiKey) && !isDebugMode()) {
            short messageSeed = (short) (MaskSeed.value() ^ 0x5544);
            int messageMaskSeed = MaskSeed.value();
            PendoLogger.d(MixDecoder.decodeWithKey("", messageSeed,
                    (short) (~2581 & messageMaskSeed | ~messageMaskSeed & 0xa15)), new Object[0]);
            SocketConnectionManager.INSTANCE.disconnect();
        }
    }

    public static void sendDebugEvent(JSONObject event) {
        sendEvent(EventType.EVENT_DEBUG_MODE_EVENT.getValue(), event);
    }

    /**
     * A JSONException while building propagates to the caller; one while sending is logged inside
     * sendEvent.
     */
    public static void sendTypedEvent(EventType eventType, JSONArray visitorInfo, Bitmap bitmap, @Nullable JSONArray containersShown) throws JSONException {
        JSONObject debugModeEvent = buildDebugEvent(visitorInfo, bitmap, containersShown);

        sendEvent(eventType.getValue(), debugModeEvent);
    }

    /**
     * Returns a new object holding src itself as the value of one computed key, rather than a
     * field-by-field copy, so later changes to src show through in the result.
     */
    public static JSONObject copyEvent(JSONObject src) throws JSONException {
        JSONObject copy = new JSONObject();
        int keySeed = MaskSeed.value();
        copy.put(PairDecoder.decode("", (short) ((keySeed | 0x6db2) & (~keySeed | ~28082)),
                (short) (MaskSeed.value() ^ 0x5e98)), src);
        return copy;
    }

    public static void logEvent(JSONObject event) {
        sendEvent(EventType.EVENT_DEBUG_MODE_LOG.getValue(), event);
    }

    /**
     * Logs the key with a computed prefix, then writes it to a private preferences file under a
     * computed entry name. apply() updates memory at once and writes to disk in the background, so
     * no result or error reaches the caller. A null key, as passed by clearSessionKey, removes the
     * entry.
     */
    public static void saveSessionKey(String sessionKey) {
        int messageSeed = BaseSeed.value();
        PendoLogger.d(ShiftDecoder.decode("",
                (short) (~22025 & messageSeed | ~messageSeed & 0x5609)) + sessionKey);
        Context context = PendoCore.getAppContext();
        int preferencesSeed = SaltSeed.value();
        SharedPreferences.Editor wip = context.getSharedPreferences(MixDecoder.decode("",
                (short) ((preferencesSeed | 0xffffe0c4) & (~preferencesSeed | ~-7996))), Context.MODE_PRIVATE).edit();
        short entryKeySeed = (short) (XorSeed.value() ^ 0x7ce7);
        int[] entryKeyChars = new int["".length()];
        CharReader entryKeyReader = new CharReader("");
        int entryKeyLength = 0;
        while (entryKeyReader.hasNext()) {
            int codePoint = entryKeyReader.next();
            CharCodec mapper = CharCodec.forCodePoint(codePoint);
            // (~i & s | ~s & i) is i ^ s, so seed 5 at index 1 subtracts 4.
            entryKeyChars[entryKeyLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (~entryKeyLength & entryKeySeed | ~entryKeySeed & entryKeyLength));
            entryKeyLength = (entryKeyLength & 1) + (entryKeyLength | 1);
        }

        wip.putString(new String(entryKeyChars, 0, entryKeyLength), sessionKey);
        wip.apply();
    }

    /**
     * A null uri is ignored, so this method cannot reset the field back to the legacy fallback.
     */
    public static void setDeepLinkUri(Uri uri) {
        if (uri != null) {
            deepLinkUri = uri;
        }
    }

    public static Uri getDeepLinkUri() {
        return deepLinkUri != null ? deepLinkUri :
                EndpointUrls.INSTANCE.getLegacyUrl();
    }

    /**
     * Clears only the persisted entry; the in-memory sessionKey stays, and sendEvent keeps
     * attaching it.
     */
    public static void clearSessionKey() {
        saveSessionKey(null);
    }

    /**
     * Shuts down the shared socket manager, prepares its configuration and then releases the
     * instance, all on the single reference read at the start.
     */
    public static void deactivateDebugMode() {
        SocketConnectionManager socket = SocketConnectionManager.INSTANCE;
        socket.shutdown();
        socket.prepareConfig();
        socket.releaseInstance();
    }

    /**
     * Only a non-empty String in args[0] is considered; anything else returns false. It is first
     * compared with a computed enable command, which calls setDebugState(true, false) and returns
     * true at once. Otherwise it is compared with a computed reset command, which clears the
     * stored key, tears down the socket, marks the bootstrap session as started and returns true.
     */
    public static boolean checkDebugCommand(Object[] args) {
        boolean debugStateWasSet = false;

        if (args != null && args.length > 0) {
            Object arg = args[0];
            if (arg instanceof String) {
                String command = (String) arg;
                if (!TextUtils.isEmpty(command)) {
                    int commandSeedSource = ShiftSeed.value();
                    short commandSeed = (short) (~13004 & commandSeedSource | ~commandSeedSource & 0x32cc);
                    int[] commandChars = new int["".length()];
                    CharReader commandReader = new CharReader("");
                    int commandLength = 0;
                    while (commandReader.hasNext()) {
                        int codePoint = commandReader.next();
                        CharCodec mapper = CharCodec.forCodePoint(codePoint);
                        int offset = mapper.toOffset(codePoint);
                        short[] keys = KeyTable.KEYS;
                        short key = keys[commandLength % keys.length];
                        // (s & s) + (s | s) is 2 * s, so mix is 2 * seed + index and the result is
                        // offset plus mix ^ key. Seed 3, index 1 and key 4 give 7 ^ 4 = 3 added.
                        int mix = (commandSeed & commandSeed) + (commandSeed | commandSeed) + commandLength;
                        commandChars[commandLength] = mapper.fromOffset((~mix & key | ~key & mix) + offset);
                        commandLength = (commandLength & 1) + (commandLength | 1);
                    }
                    if (StringChecks.matches(command, new String(commandChars, 0, commandLength))) {
                        setDebugState(true, false);
                        return true;
                    }
                }
                if (!TextUtils.isEmpty(command)) {
                    short resetSeed = (short) (OffsetSeed.value() ^ 0xffffddad);
                    int resetMaskSeed = OffsetSeed.value();
                    if (StringChecks.matches(command, CarryDecoder.decode("",
                            resetSeed, (short) ((resetMaskSeed | 0xffffca0d) & (~resetMaskSeed | ~-13811))))) {
                        clearSessionKey();
                        deactivateDebugMode();
                        // The session is marked as started only after the stored key is cleared
                        // and the socket is torn down.
                        BootstrapManager.getInstance().setSessionStarted(true);
                        debugStateWasSet = true;
                    }
                }
            }
        }

        return debugStateWasSet;
    }

    // Returns the pending flag and clears it.
    public static boolean isDebugMode() {
        return pendingDebugFlag.getAndSet(false);
    }

    /**
     * Parses a non-empty token as a URI and reads two query parameters by computed names. The
     * first is logged and, when non-empty, persisted through saveSessionKey. The second, when
     * non-empty, replaces the in-memory sessionKey and is logged. Either parameter can be absent
     * on its own, and an empty token does nothing.
     */
    public static void handleDeepLinkToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            Uri uri = Uri.parse(token);

            // On this branch a computed error is logged and the method returns before any
            // parameter is read.
            if (uri == null) {
                short errorSeed = (short) (XorSeed.value() ^ 0x1313);
                int[] errorChars = new int["".length()];
                CharReader errorReader = new CharReader("");
                int errorLength = 0;
                while (errorReader.hasNext()) {
                    int codePoint = errorReader.next();
                    CharCodec mapper = CharCodec.forCodePoint(codePoint);
                    // The shift is seed + index, written as (seed & i) + (seed | i).
                    errorChars[errorLength] = mapper.fromOffset(mapper.toOffset(codePoint) - ((errorSeed & errorLength) + (errorSeed | errorLength)));
                    errorLength++;
                }
                PendoLogger.e(new String(errorChars, 0, errorLength), new Object[0]);
                return;
            }

            int parameterSeed = ShiftSeed.value();
            String storedKey = uri.getQueryParameter(MaskDecoder.decode("",
                    (short) (~5088 & parameterSeed | ~parameterSeed & 0x13e0), (short) (ShiftSeed.value() ^ 0x46ac)));
            StringBuilder builder = new StringBuilder();
            int prefixSeedSource = XorSeed.value();
            // prefixSeed is the source ^ 0x5b54 and prefixMask is the source ^ 0x5edc, since 23380
            // and 24284 are those constants.
            short prefixSeed = (short) ((prefixSeedSource | 0x5b54) & (~prefixSeedSource | ~23380));
            int prefixMaskSource = XorSeed.value();
            short prefixMask = (short) (~24284 & prefixMaskSource | ~prefixMaskSource & 0x5edc);
            int[] prefixChars = new int["".length()];
            CharReader prefixReader = new CharReader("");
            int prefixLength = 0;
            while (prefixReader.hasNext()) {
                int codePoint = prefixReader.next();
                CharCodec mapper = CharCodec.forCodePoint(codePoint);
                int offset = mapper.toOffset(codePoint);
                // The loop adds offset into seed + index until no carry remains, and the mask is
                // then subtracted; seed 2, index 1, offset 10 and mask 3 yield 10.
                int sum = prefixSeed + prefixLength;
                while (offset != 0) {
                    int next = sum ^ offset;
                    offset = (sum & offset) << 1;
                    sum = next;
                }
                prefixChars[prefixLength] = mapper.fromOffset(sum - prefixMask);
                int step = 1;
                while (step != 0) {
                    int next = prefixLength ^ step;
                    step = (prefixLength & step) << 1;
                    prefixLength = next;
                }
            }
            PendoLogger.d(builder.append(new String(prefixChars, 0, prefixLength)).append(storedKey).toString());
            // An empty or absent value skips persisting, so any previously saved key stays in
            // preferences.
            if (!TextUtils.isEmpty(storedKey)) {
                saveSessionKey(storedKey);
            }

            short sessionParameterSeed = (short) (OffsetSeed.value() ^ 0xfffff016);
            int[] sessionParameterChars = new int["".length()];
            CharReader sessionParameterReader = new CharReader("");
            int sessionParameterLength = 0;
            while (sessionParameterReader.hasNext()) {
                int codePoint = sessionParameterReader.next();
                CharCodec mapper = CharCodec.forCodePoint(codePoint);
                int offset = mapper.toOffset(codePoint);
                short[] keys = KeyTable.KEYS;
                // The same cyclic KeyTable scheme as the session key name in sendEvent: offset
                // minus key ^ (seed + index).
                short key = keys[sessionParameterLength % keys.length];
                int sum = sessionParameterSeed;
                int carry = sessionParameterLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                sessionParameterChars[sessionParameterLength] = mapper.fromOffset(offset - ((key | sum) & (~key | ~sum)));
                sessionParameterLength++;
            }
            String sessionKey = uri.getQueryParameter(new String(sessionParameterChars, 0, sessionParameterLength));
            if (!TextUtils.isEmpty(sessionKey)) {
                // The class name is spelled out because the local variable sessionKey shadows the
                // static field.
                DebugModeManager.sessionKey = sessionKey;
                StringBuilder sessionBuilder = new StringBuilder();
                int sessionSeedSource = BaseSeed.value();
                short sessionSeed = (short) (~20126 & sessionSeedSource | ~sessionSeedSource & 0x4e9e);
                short sessionFactor = (short) (BaseSeed.value() ^ 0x75d8);
                int[] sessionChars = new int["".length()];
                CharReader sessionReader = new CharReader("");
                int sessionLength = 0;
                while (sessionReader.hasNext()) {
                    int codePoint = sessionReader.next();
                    CharCodec mapper = CharCodec.forCodePoint(codePoint);
                    int offset = mapper.toOffset(codePoint);
                    short[] keys = KeyTable.KEYS;
                    short key = keys[sessionLength % keys.length];
                    int product = sessionLength * sessionFactor;
                    // + binds tighter than ^, so the amount subtracted is key ^ (index * factor +
                    // seed); index 2, factor 3, seed 1 and key 4 give 4 ^ 7 = 3.
                    sessionChars[sessionLength] = mapper.fromOffset(offset - (key ^ (product & sessionSeed) + (product | sessionSeed)));
                    int step = 1;
                    while (step != 0) {
                        int next = sessionLength ^ step;
                        step = (sessionLength & step) << 1;
                        sessionLength = next;
                    }
                }
                PendoLogger.d(sessionBuilder.append(new String(sessionChars, 0, sessionLength)).append(DebugModeManager.sessionKey).toString());
            }
        }
    }

    /**
     * Reads the persisted session key from a private preferences file whose name comes from
     * XorDecoder with PadSeed values, under an entry name built from a MaskSeed value. Returns
     * null when no entry exists, which includes the state after clearSessionKey.
     */
    public static String getSessionKey() {
        Context context = PendoCore.getAppContext();
        int preferencesSeed = PadSeed.value();
        SharedPreferences sharedPreferences = context.getSharedPreferences(XorDecoder.decode("",
                (short) ((preferencesSeed | 0x7fc5) & (~preferencesSeed | ~32709)), (short) (PadSeed.value() ^ 0x687c)), Context.MODE_PRIVATE);
        short entryKeySeed = (short) (MaskSeed.value() ^ 0xdb7);
        int[] entryKeyChars = new int["".length()];
        CharReader entryKeyReader = new CharReader("");
        int entryKeyLength = 0;
        while (entryKeyReader.hasNext()) {
            int codePoint = entryKeyReader.next();
            CharCodec mapper = CharCodec.forCodePoint(codePoint);
            // (s & s) + (s | s) is 2 * s, so 2 * seed + index is subtracted; seed 4 at index 1
            // subtracts 9.
            entryKeyChars[entryKeyLength] = mapper.fromOffset(mapper.toOffset(codePoint) - ((entryKeySeed & entryKeySeed) + (entryKeySeed | entryKeySeed) + entryKeyLength));
            entryKeyLength++;
        }
        return sharedPreferences.getString(new String(entryKeyChars, 0, entryKeyLength), null);
    }
}
