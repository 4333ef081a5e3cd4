/*
 * Sends one request that carries the account id to a URL through the current Retrofit service,
 * then sets the analytics manager's active flag from the HTTP result. It returns early when there
 * is no account id. It disables analytics when no service exists, fills in a URL when none was
 * given, and, with no session id yet, registers an observer on the session-id source instead of
 * sending. Failed responses are logged with status and error body, then branch on status 451,
 * status 500 or a retryable auth failure. Any exception is caught and only logged as a warning.
 */
package sdk.pendo.io.session;

import android.text.TextUtils;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.ConstantSource;
import app.flow.DualKeyDecoder;
import app.flow.KeyPairDecoder;
import app.flow.KeyTable;
import app.flow.LineDecoder;
import app.flow.NameDecoder;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedProvider;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.TagDecoder;
import app.flow.TextDecoder;
import app.flow.TokenDecoder;

import sdk.pendo.io.l5.i;
import sdk.pendo.io.event.AnalyticsEventManager;
import sdk.pendo.io.functional.Sink;
import sdk.pendo.io.guide.EventTracker;
import sdk.pendo.io.guide.ResponseHandler;
import sdk.pendo.io.jwt.TokenException;
import sdk.pendo.io.killswitch.KillSwitchManager;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.network.interfaces.AnalyticsData;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.network.interfaces.NetworkTask;
import sdk.pendo.io.network.responses.validators.JsonWebTokenValidator;
import sdk.pendo.io.activityguide.CallbackObserver;

public class SendDataTask extends NetworkTask {
    /**
     * Owner used to await the send call, refresh auth and re-send the session request.
     */
    public final BootstrapManager owner;
    public String accountId;
    /**
     * Gates the auth-retry branch; the retry and handleError both pass false as the second
     * argument of sendSessionRequest.
     */
    public boolean canRetry;
    /**
     * May be replaced inside execute when empty, and the new value stays on the task for later
     * re-sends from handleError.
     */
    public String url;

    public SendDataTask(BootstrapManager bootstrapManager, String accountId, boolean canRetry, String url) {
        this.owner = bootstrapManager;
        this.accountId = accountId;
        this.canRetry = canRetry;
        this.url = url;
    }

    @Override
    public void execute() {
        try {
            // A null or empty account id ends the call with no request and no change to the active
            // flag.
            if (accountId == null || accountId.isEmpty()) {
                return;
            }
            Retrofit service = NetworkClient.getCurrentService();
            if (service == null) {
                short key = (short) (SeedState.value() ^ 0x73ae);
                int seed = SeedState.value();
                // (a | C) & (~a | ~C) is a XOR C, so shift is the seed XOR 0x6af2 (27378), cut to
                // a short.
                short shift = (short) ((seed | 0x6af2) & (~seed | ~27378));
                // One output code is written per input character, so index finishes equal to the
                // source length and the array is filled exactly.
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int code = charClass.codeOf(ch);
                    int offset = key + index;
                    // (a & b) + (a | b) equals a + b; for example 6 and 3 give 2 + 7 = 9.
                    int sum = (offset & code) + (offset | code);
                    int carry = shift;
                    // Adds shift to sum without "+": XOR keeps the sum bits and the shifted AND
                    // carries. For example, 5 and 3 step through 6/2, 4/4 and 0/8, then end at 8.
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    codes[index] = charClass.charOf(sum);
                    int increment = 1;
                    while (increment != 0) {
                        int partial = index ^ increment;
                        increment = (index & increment) << 1;
                        index = partial;
                    }
                }
                PendoLogger.e(new String(codes, 0, index));
                // With no Retrofit service nothing can be sent, so analytics is switched off
                // before returning.
                AnalyticsEventManager.getInstance().setActive(false);
                return;
            }
            if (TextUtils.isEmpty(url)) {
                int seed = ConstantSource.value();
                // Sets each bit where the seed and 0x634b agree, because ~-25420 is 0x634b.
                short key = (short) (~-25420 & seed | ~seed & ~0x634b);
                int stepSeed = ConstantSource.value();
                short step = (short) ((stepSeed | 0xffffc84b) & (~stepSeed | ~-14261));
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int code = charClass.codeOf(ch);
                    int offset = index * step;
                    // (~k & o) | (~o & k) is k XOR o, and that value is subtracted from the
                    // character code.
                    codes[index] = charClass.charOf(code - (~key & offset | ~offset & key));
                    // Same as index + 1, since (i & 1) + (i | 1) = i + 1.
                    index = (index & 1) + (index | 1);
                }
                // Stored in the field, not a local, so a later handleError re-send uses this URL.
                url = new String(codes, 0, index);
            }

            // Without a session, send again once the command request delivers
            if (TextUtils.isEmpty(NetworkClient.getSessionId())) {
                int seed = SeedState.value();
                short key = (short) (~16250 & seed | ~seed & 0x3f7a);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int code = charClass.codeOf(ch);
                    int offset = key + index;
                    codes[index] = charClass.charOf((offset & code) + (offset | code));
                    index = (index & 1) + (index | 1);
                }
                PendoLogger.d(new String(codes, 0, index));
                // Registers an observer built from this task on the session-id source, then
                // returns without sending or touching the active flag.
                i request = NetworkClient.observeSessionId().g();
                Sink listener = new SendDataTaskLambda0(this);
                int tagSeed = SeedProvider.value();
                String tag = TagDecoder.decode("", (short) (~24817 & tagSeed | ~tagSeed & 0x60f1));
                request.a(CallbackObserver.create(listener, tag));
                return;
            }

            // Retrofit builds the AnalyticsData implementation whose send call is used below.
            AnalyticsData callbackMethod = service.create(AnalyticsData.class);

            ResponseHandler responseHandler = ResponseHandler.INSTANCE;
            // The request body is prefix + accountId + suffix, and both ends are built character
            // by character.
            StringBuilder bodyBuilder = new StringBuilder();
            int prefixSeed = RandomSource2.value();
            short prefixKey = (short) ((prefixSeed | 0xffffa163) & (~prefixSeed | ~-24221));
            int stepSeed = RandomSource2.value();
            short prefixStep = (short) ((stepSeed | 0xffffcc8c) & (~stepSeed | ~-13172));
            int[] prefixCodes = new int["".length()];
            CharReader prefixReader = new CharReader("");
            int prefixIndex = 0;
            while (prefixReader.hasNext()) {
                int ch = prefixReader.next();
                CharCodec charClass = CharCodec.of(ch);
                int code = charClass.codeOf(ch);
                short[] table = KeyTable.values;
                // The mask cycles through KeyTable.values by index; with four entries, index 5
                // uses entry 1.
                short mask = table[prefixIndex % table.length];
                // Starting with sum and carry both at prefixKey doubles it; the next loop then
                // adds index * prefixStep.
                int sum = prefixKey;
                int carry = prefixKey;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                int addend = prefixIndex * prefixStep;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                // XOR with the mask; the loop after it adds the character code.
                int value = ~sum & mask | ~mask & sum;
                while (code != 0) {
                    int partial = value ^ code;
                    code = (value & code) << 1;
                    value = partial;
                }
                prefixCodes[prefixIndex] = charClass.charOf(value);
                int increment = 1;
                while (increment != 0) {
                    int partial = prefixIndex ^ increment;
                    increment = (prefixIndex & increment) << 1;
                    prefixIndex = partial;
                }
            }
            String prefix = new String(prefixCodes, 0, prefixIndex);
            bodyBuilder.append(prefix).append(accountId);
            int suffixSeed = SeedState.value();
            String suffix = NameDecoder.decode("", (short) (~20560 & suffixSeed | ~suffixSeed & 0x5050));
            // The send call is handed to BootstrapManager.awaitResultAsyncFor, and the Response it
            // returns drives all branches below.
            Response response = BootstrapManager.awaitResultAsyncFor(owner, callbackMethod.send(url, responseHandler.buildRequestBody(bodyBuilder.append(suffix).toString())));
            if (response.isSuccessful()) {
                AnalyticsEventManager.getInstance().setActive(true);
                return;
            }

            StringBuilder logBuilder = new StringBuilder();
            short logKey = (short) (StateTableRandom.value() ^ 0xffff85b6);
            int[] logCodes = new int["".length()];
            CharReader logReader = new CharReader("");
            int logIndex = 0;
            while (logReader.hasNext()) {
                int ch = logReader.next();
                CharCodec charClass = CharCodec.of(ch);
                int code = charClass.codeOf(ch);
                int doubled = logKey + logKey;
                // Each code becomes code + 2 * logKey + logIndex, by the same a&b plus a|b
                // identity.
                logCodes[logIndex] = charClass.charOf((doubled & logIndex) + (doubled | logIndex) + code);
                logIndex++;
            }
            // The log line is message, status code, separator, error body and a closing part,
            // built in that order.
            logBuilder.append(new String(logCodes, 0, logIndex)).append(response.code());
            String codeSeparator = TextDecoder.decode("", (short) (ConstantProvider485.value() ^ 0xd51));
            logBuilder.append(codeSeparator).append(response.errorBody());
            int firstSeed = RandomSource.value();
            int secondSeed = RandomSource.value();
            String logSuffix = DualKeyDecoder.decode("", (short) ((firstSeed | 0x6da2) & (~firstSeed | ~28066)),
                    (short) ((secondSeed | 0x2b03) & (~secondSeed | ~11011)));
            PendoLogger.d(logBuilder.append(logSuffix).toString());

            if (response.code() == 451) {
                // A passing token check returns with the active flag unchanged. Otherwise a line
                // is logged and control falls through to disable analytics.
                if (KillSwitchManager.validateAuthToken(response.errorBody())) {
                    return;
                }
                int seed = SeedProvider.value();
                PendoLogger.d(LineDecoder.decode("", (short) (~8515 & seed | ~seed & 0x2143)));
            } else if (response.code() == 500) {
                short key = (short) (SeedState.value() ^ 0x7ef7);
                int seed = SeedState.value();
                short step = (short) (~24287 & seed | ~seed & 0x5edf);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec charClass = CharCodec.of(ch);
                    int code = charClass.codeOf(ch);
                    int offset = index * step ^ key;
                    codes[index] = charClass.charOf((offset & code) + (offset | code));
                    index++;
                }
                PendoLogger.d(new String(codes, 0, index));
            } else if (this.canRetry && (TextUtils.isEmpty(NetworkClient.getSessionId()) || response.code() == 401)) {
                String json = "";
                try {
                    json = responseHandler.readBody(response.errorBody());
                    // If validation throws, json still holds the raw body text read just before,
                    // and that text is what gets reported.
                    json = JsonWebTokenValidator.INSTANCE.validate(json);
                    // The session request is re-sent only when the auth refresh reports success;
                    // otherwise nothing more happens.
                    if (owner.tryRefreshAuth()) {
                        owner.sendSessionRequest(accountId, false, this.url);
                    }
                } catch (TokenException e) {
                    int seed = RandomSource.value();
                    String source = TokenDecoder.decode("", (short) ((seed | 0x6f0d) & (~seed | ~28429)));
                    EventTracker.logSdkError(json, source, e.getMessage());
                } catch (IOException ex) {
                    PendoLogger.e(ex, ex.getMessage());
                }
                return;
            }
            // Reached for 451 with a failed token check, for 500, and for any other failure
            // outside the retry branch.
            AnalyticsEventManager.getInstance().setActive(false);
        } catch (Exception e) {
            int seed = RandomSource.value();
            PendoLogger.w(e, KeyPairDecoder.decode("", (short) ((seed | 0x35e4) & (~seed | ~13796)),
                    (short) (RandomSource.value() ^ 0x3fe9)));
        }
    }

    /**
     * Static bridge that lets code outside the class reach the private handleError.
     */
    public static void $r8$lambda$SV0wkG10lmrNxhU2xAP5P0OKit8(SendDataTask task, String value) {
        task.handleError(value);
    }

    /**
     * The message is ignored; the session request is re-sent with the stored account id and URL.
     */
    private void handleError(String responseMessage) {
        owner.sendSessionRequest(accountId, false, url);
    }
}
