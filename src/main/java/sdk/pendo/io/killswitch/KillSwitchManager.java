/*
 * Decides whether a server-issued kill switch should stop the SDK. A response body is read,
 * checked by JsonWebTokenValidator, parsed into an AuthTokenErrorResponse and saved to a file. The
 * switch applies only if its model is unexpired and covers the current SDK version, and then the
 * SDK is stopped. The static flags keyMatches and tokenValid cache the results of a device-id file
 * check and a stored-token check. isBlockedByServer reads them under the class lock and runs those
 * checks only when the cache cannot answer.
 */
package sdk.pendo.io.killswitch;

import android.content.Context;
import android.text.TextUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.flow.SeedSourceFive;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.ClassNameEnumerator;
import app.flow.IndexedMapIterator;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource2;
import app.flow.TokenEnumerator;
import app.flow.UByteArrayIterator;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.MersenneTwister;
import app.flow.ArgChecker;
import app.flow.StringDecoderC;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.guide.DeviceIdProvider;
import sdk.pendo.io.guide.AppSettings;
import sdk.pendo.io.guide.FileHelper;
import sdk.pendo.io.guide.ResponseHandler;
import sdk.pendo.io.errorlog.ExceptionLogger;
import sdk.pendo.io.l5.b;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.network.responses.AuthTokenErrorResponse;
import sdk.pendo.io.network.responses.KillSwitchModel;
import sdk.pendo.io.network.responses.validators.JsonWebTokenValidator;
import okhttp3.ResponseBody;

public class KillSwitchManager {

    /**
     * Volatile so the unlocked first null check in getInstance sees a fully built instance
     * published by another thread.
     */
    public static volatile KillSwitchManager instance;

    /**
     * Set to true only by isKillSwitchActive when the stored device id differs from the current
     * one; while it is true, isBlockedByServer reports not blocked.
     */
    public static Boolean keyMatches;
    /**
     * Tri-state cache of the stored-token check: null means unknown and forces isBlockedByServer
     * to re-run the checks; true or false is returned directly.
     */
    public static Boolean tokenValid;

    /**
     * Counts consecutive failed validations across all callers; it is reset only by a successful
     * validation in checkWithRetry.
     */
    public static int failedAttempts = 0;

    /**
     * Double-checked locking: the synchronized block is entered only while no instance exists, and
     * the second null check stops two racing threads from each creating one.
     */
    public static KillSwitchManager getInstance() {
        if (instance == null) {
            // Thread-safe method with lazy loading
            synchronized (KillSwitchManager.class) {
                if (instance == null) {
                    instance = new KillSwitchManager();
                }
            }
        }
        return instance;
    }

    /**
     * failedAttempts is static but written from this instance method, hence the suppressed
     * static-write warning.
     */
    @SuppressFBWarnings(value = "ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public boolean checkWithRetry(ResponseBody body, io.reactivex.rxjava3.functions.Action retryAction) {
        boolean validToken = validateAuthToken(body);
        if (validToken) {
            failedAttempts = 0;
        } else {
            // With the limit of 3, failures one to three each schedule a retry; a fourth
            // consecutive failure schedules nothing.
            if (failedAttempts < 3) {
                short base = (short) (RandomSource.seed() ^ 0xfffff4f4);
                short step = (short) (RandomSource.seed() ^ 0xfffff624);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int next = reader.next();
                    CharCodec charClass = CharCodec.of(next);
                    chars[index] = charClass.charOf((index * step ^ base) + charClass.codeOf(next));
                    index++;
                }
                PendoLogger.d(new String(chars, 0, index), new Object[0]);
                failedAttempts ++;
                scheduleRetry(retryAction, 3000);
            }
        }

        return validToken;
    }

    /**
     * Passes the delay in milliseconds to b.a and hands action to the chain along with an
     * ExceptionLogger.
     */
    private void scheduleRetry(io.reactivex.rxjava3.functions.Action action, int delay) {
        b.a(delay, TimeUnit.MILLISECONDS, sdk.pendo.io.j6.a.b()) // Delay the observable
                .a(sdk.pendo.io.j6.a.b()) // Specify the scheduler
                .a(action, new ExceptionLogger(ArrayIterable.decode("",
                        (short) (RandomSource2.seed() ^ 0xffffc4be),
                        (short) (RandomSource2.seed() ^ ~0x5867))));
    }

    /**
     * Logs the response details first and then tests its kill-switch model against the SDK version
     * from AppSettings. A null response throws a NullPointerException from logErrorResponse.
     */
    public static boolean shouldApplyKillSwitch(AuthTokenErrorResponse authTokenErrorResponse) {
        logErrorResponse(authTokenErrorResponse);
        return isAffectedByKillSwitch(authTokenErrorResponse.getKillSwitchModel(), AppSettings.getSdkVersion());
    }

    /**
     * Writes the raw token text to a file under the class lock, so it cannot interleave with
     * isBlockedByServer; a null or empty token is ignored.
     */
    public static void saveToken(String token) {
        synchronized (KillSwitchManager.class) {
            if (!TextUtils.isEmpty(token)) {
                Context context = PendoCore.getAppContext();
                byte[] bytes = token.getBytes(Charset.forName(CombineFlow.decode("",
                        (short) (RandomSource2.seed() ^ 0xffffda76))));
                int seed = SeedSourceFive.seed();
                short offset = (short) (seed ^ 0x1ed1);
                short shift = (short) (SeedSourceFive.seed() ^ 0x5d36);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int next = reader.next();
                    CharCodec charClass = CharCodec.of(next);
                    chars[index] = charClass.charOf(charClass.codeOf(next) - (offset + index) + shift);
                    index++;
                }
                FileHelper.writeBytes(context, bytes, new String(chars, 0, index));
                // Clears the cached result so the next isBlockedByServer call re-reads the newly
                // written file instead of returning a stale value.
                tokenValid = null;
            }
        }
    }

    /**
     * Returns true only when all three conditions hold, and it logs in both branches. The && chain
     * short-circuits, so a null model is never dereferenced.
     */
    public static boolean isAffectedByKillSwitch(KillSwitchModel killSwitchModel, String currentSDKVersion) {
        boolean apply = false;

        if (killSwitchModel != null && !killSwitchModel.isExpired() && killSwitchModel.isCurrentSDKVersionAffected(currentSDKVersion)) {
            int seed = ConstantSource.seed();
            short offset = (short) (seed ^ ~0x6644);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int next = reader.next();
                CharCodec charClass = CharCodec.of(next);
                short[] table = CollectionOps.table;
                chars[index] = charClass.charOf(charClass.codeOf(next) - (table[index % table.length] ^ (offset + index)));
                index++;
            }
            PendoLogger.d(new String(chars, 0, index), new Object[0]);
            apply = true;
        } else {
            short offset = (short) (StateTableRandom.seed() ^ 0x62a8);
            short step = (short) (StateTableRandom.seed() ^ 0x3860);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int next = reader.next();
                CharCodec charClass = CharCodec.of(next);
                short[] table = CollectionOps.table;
                chars[index] = charClass.charOf(charClass.codeOf(next) - (table[index % table.length] ^ (index * step + offset)));
                index++;
            }
            PendoLogger.d(new String(chars, 0, index), new Object[0]);
        }

        return apply;
    }

    /**
     * Returns true only when the parsed response says the kill switch applies, after stopping the
     * SDK. Any exception while reading, validating or parsing is logged with its message, and the
     * method returns false.
     */
    public static boolean validateAuthToken(ResponseBody body) {
        AuthTokenErrorResponse authTokenErrorResponse;
        int seed = RandomSource.seed();
        PendoLogger.d(ParameterCountComparator.decode("", (short) (seed ^ ~0x6245)), new Object[0]);

        try {
            String rawJson = ResponseHandler.INSTANCE.readBody(body);
            String validatedToken = JsonWebTokenValidator.INSTANCE.validate(rawJson);

            authTokenErrorResponse = PendoCore.GSON.fromJson(validatedToken, AuthTokenErrorResponse.class);

            // The raw body is stored, not the validated output, so isKillSwitchEnabled later
            // re-validates it. It is saved even when the switch does not apply;
            // isKillSwitchEnabled then deletes it.
            saveToken(rawJson);

            if (shouldApplyKillSwitch(authTokenErrorResponse)) {
                PendoCore.stopSdk();
                return true;
            }

        } catch (Exception e) {
            int errorSeed = RandomSource.seed();
            PendoLogger.d(TokenEnumerator.decode("", (short) (errorSeed ^ 0xffffa61e)) + e.getMessage());
        }

        return false;
    }

    /**
     * Logs the kill-switch details of a response. A response without a model gets one fixed
     * message and returns early.
     */
    public static void logErrorResponse(AuthTokenErrorResponse authTokenErrorResponse) {
        if (authTokenErrorResponse.getKillSwitchModel() == null) {
            int firstSeed = MersenneTwister.seed();
            int secondSeed = MersenneTwister.seed();
            PendoLogger.d(StringDecoderC.decode("", (short) (firstSeed ^ 0x40e0), (short) (secondSeed ^ 0x3899)),
                    new Object[0]);
            return;
        }

        Long expiration = authTokenErrorResponse.getKillSwitchModel().getExpiration();
        List<String> affectedVersions = authTokenErrorResponse.getKillSwitchModel().getAffectedVersions();

        // Error id, error message and expiration are joined into one log line; a null expiration
        // is replaced by fixed text rather than "null".
        StringBuilder details = new StringBuilder();
        int idSeed = StateTableRandom.seed();
        details.append(IndexedMapIterator.decode("", (short) (idSeed ^ 0x2bb5), (short) (StateTableRandom.seed() ^ 0xeca)))
                .append(authTokenErrorResponse.getErrorId());
        int messageSeed = ConstantSource.seed();
        details.append(ClassNameEnumerator.decode("", (short) (messageSeed ^ ~0x24d2)))
                .append(authTokenErrorResponse.getErrorMessage());
        int expirationSeed = RandomSource2.seed();
        short offset = (short) (expirationSeed ^ ~0x2921);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int next = reader.next();
            CharCodec charClass = CharCodec.of(next);
            int code = charClass.codeOf(next);
            short[] table = CollectionOps.table;
            chars[index] = charClass.charOf((table[index % table.length] ^ (offset + offset + index)) + code);
            index++;
        }
        details.append(new String(chars, 0, index));
        String expirationText;
        if (expiration == null) {
            int firstSeed = ConstantSource.seed();
            int secondSeed = ConstantSource.seed();
            expirationText = ArgChecker.decode("", (short) (firstSeed ^ ~0x1204), (short) (secondSeed ^ ~0x60ef));
        } else {
            expirationText = String.valueOf(expiration.longValue());
        }
        PendoLogger.d(details.append(expirationText).toString());

        // Logs one line per affected version; a null list logs nothing.
        if (affectedVersions != null) {
            for (String version : affectedVersions) {
                int versionSeed = ConstantSource.seed();
                PendoLogger.d(UByteArrayIterator.decode("", (short) (versionSeed ^ ~0x1d2a))
                        + version
                );
            }
        }
    }

    /**
     * Compares the device id stored in a file with DeviceIdProvider's current id. Example: with
     * stored "A" and current "B", it deletes that file and a second one, writes "B", sets
     * keyMatches true and returns true. A second call then finds "B" equal to "B", sets keyMatches
     * false and returns false.
     */
    public static boolean isKillSwitchActive() {
        Context context = PendoCore.getAppContext();

        boolean validToken = false;

        if (context != null) {
            short pathOffset = (short) (SeedSourceFive.seed() ^ 0x3b5);
            int[] pathChars = new int["".length()];
            CharReader pathReader = new CharReader("");
            int pathIndex = 0;
            while (pathReader.hasNext()) {
                int next = pathReader.next();
                CharCodec charClass = CharCodec.of(next);
                pathChars[pathIndex] = charClass.charOf(pathOffset + pathOffset + pathIndex + charClass.codeOf(next));
                pathIndex++;
            }
            String path = new String(pathChars, 0, pathIndex);

            String storedToken = FileHelper.readFile(context, path);
            String deviceId = DeviceIdProvider.getDeviceId();

            int charsetSeed = RandomSource.seed();
            short charsetKey = (short) (charsetSeed ^ ~0x211e);
            int[] charsetChars = new int["".length()];
            CharReader charsetReader = new CharReader("");
            int charsetIndex = 0;
            while (charsetReader.hasNext()) {
                int next = charsetReader.next();
                CharCodec charClass = CharCodec.of(next);
                charsetChars[charsetIndex] = charClass.charOf(charClass.codeOf(next) - (charsetKey ^ charsetIndex));
                charsetIndex++;
            }
            String charsetName = new String(charsetChars, 0, charsetIndex);

            // With no stored id (first run), the current id is written, and the method reports no
            // change.
            if (storedToken != null) {
                if (!storedToken.equals(deviceId)) {
                    FileHelper.deleteFile(context, path);

                    int firstSeed = StateTableRandom.seed();
                    short otherOffset = (short) (firstSeed ^ 0x6cc7);
                    int secondSeed = StateTableRandom.seed();
                    short otherShift = (short) (secondSeed ^ 0x528e);
                    int[] otherChars = new int["".length()];
                    CharReader otherReader = new CharReader("");
                    int otherIndex = 0;
                    while (otherReader.hasNext()) {
                        int next = otherReader.next();
                        CharCodec charClass = CharCodec.of(next);
                        otherChars[otherIndex] = charClass.charOf(charClass.codeOf(next) - (otherOffset + otherIndex) - otherShift);
                        otherIndex++;
                    }
                    FileHelper.deleteFile(context, new String(otherChars, 0, otherIndex));
                    // The rewrite uses the same path and charset as the first-run write, so the
                    // next call compares against the current id.
                    FileHelper.writeBytes(context, deviceId.getBytes(Charset.forName(charsetName)), path);

                    keyMatches = true;
                    validToken = true;
                } else {
                    //Matching device id ir ok
                    keyMatches = false;
                }
            } else {
                FileHelper.writeBytes(context, deviceId.getBytes(Charset.forName(charsetName)), path);
                keyMatches = false;
            }
        } else {
            keyMatches = false;
        }
        return validToken;
    }

    /**
     * Reads the token saved by saveToken, validates and parses it, and returns whether its kill
     * switch still applies. This only reports the result: unlike validateAuthToken, it does not
     * stop the SDK.
     */
    public static boolean isKillSwitchEnabled() {
        Context context = PendoCore.getAppContext();

        boolean validToken = false;

        if (context != null) {
            String path = NameDecoder.decode("", (short) (RandomSource.seed() ^ 0xffffc8bd));
            String storedToken = FileHelper.readFile(context, path);

            if (!TextUtils.isEmpty(storedToken)) {
                try {
                    String validatedToken = JsonWebTokenValidator.INSTANCE.validate(storedToken);

                    AuthTokenErrorResponse errorResponse = PendoCore.GSON
                            .fromJson(validatedToken, AuthTokenErrorResponse.class);

                    validToken = shouldApplyKillSwitch(errorResponse);

                    if (validToken) {
                        tokenValid = true;
                    }

                } catch (Exception e) {
                    //catch only, to return false.
                }
                // A token that fails validation or no longer applies is deleted, so later checks
                // stop re-reading it.
                if (!validToken) {
                    //In case kill switch is no longer active, we should delete the stored token
                    FileHelper.deleteFile(context, path);
                }
            }
            // A missing, empty, invalid or inactive token caches false, so isBlockedByServer skips
            // the file until saveToken resets the flag.
            if (!validToken) {
                tokenValid = false;
            }
        } else {
            tokenValid = false;
        }
        return validToken;
    }

    /**
     * Under the class lock, keyMatches true yields false. Otherwise a known tokenValid is
     * returned. Only when both are unknown does it run isKillSwitchActive, and it reaches
     * isKillSwitchEnabled only if that returns false.
     */
    public static boolean isBlockedByServer() {
        boolean blocked = false;

        synchronized (KillSwitchManager.class) {

            if (keyMatches == null || !keyMatches) {
                if (tokenValid != null) {
                    blocked = tokenValid;
                } else if (!isKillSwitchActive()) {
                    blocked = isKillSwitchEnabled();
                }
            }
        }
        return blocked;
    }
}
