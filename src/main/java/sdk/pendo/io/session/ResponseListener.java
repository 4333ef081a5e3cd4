/*
 * Sends a request string to the analytics service under the current JWT session and reacts to
 * failed responses. When a request, a Retrofit service and a session ID are all present, the text
 * is wrapped in a decoded prefix and suffix and sent with the token, JWT and signing key name. The
 * result is obtained through the bootstrap manager. A 451 response goes to the kill switch check,
 * and some other failures may restart the session. Without a session ID, a listener built from
 * this task is registered on the session ID stream and the send is skipped for now. Every
 * exception is caught and logged as a warning.
 */
package sdk.pendo.io.session;

import android.text.TextUtils;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.DualKeyDecoder;
import app.flow.KeySource;
import app.flow.LabelDecoder;
import app.flow.LiteralDecoder;
import app.flow.MaskSource;
import app.flow.OffsetSource;
import app.flow.PairKeyDecoder;
import app.flow.RandomSource2;
import app.flow.SaltSource;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ShortKeyDecoder;
import app.flow.ShortKeyTable;
import app.flow.StringCodec;
import app.flow.StringDecoder;
import app.flow.TextDecoder;

import sdk.pendo.io.activityguide.CallbackObserver;
import sdk.pendo.io.guide.EventTracker;
import sdk.pendo.io.guide.ResponseHandler;
import sdk.pendo.io.jwt.TokenException;
import sdk.pendo.io.killswitch.KillSwitchManager;
import sdk.pendo.io.l5.i;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.models.JWTSessionData;
import sdk.pendo.io.network.interfaces.AnalyticsData;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.network.interfaces.NetworkTask;
import sdk.pendo.io.network.responses.validators.JsonWebTokenValidator;

/**
 * Sends the request for a JWT session through {@link AnalyticsData}. When no session ID is
 * registered yet, it waits for one and then starts the JWT session again.
 */
public class ResponseListener extends NetworkTask {

    /**
     * Supplies the wait for the send result and the session restart.
     */
    public final BootstrapManager Y;
    /**
     * Request text; when empty, execute does nothing and logs nothing.
     */
    public final String f;
    /**
     * Gates the restart path for failed responses other than 451.
     */
    public final boolean s;

    /**
     * Not final because execute fills it with a decoded default when empty, and that value
     * persists for later runs and restarts.
     */
    public String X;
    /**
     * Its JWT and signing key name go with every send and are handed back on restart.
     */
    public final JWTSessionData A;

    /**
     * Static bridge to the private a(String); the value is passed on but a ignores it.
     */
    public static void $r8$lambda$HkM4z9ZvXe3PE5zHCMNj2rLhYXo(ResponseListener task, String value) {
        task.a(value);
    }

    /**
     * The parameter order differs from the field order, so check positions when calling.
     */
    public ResponseListener(BootstrapManager bootstrapManager, JWTSessionData jwtSessionData, String request, boolean responseHandling, String token) {
        this.Y = bootstrapManager;
        this.f = request;
        this.s = responseHandling;
        this.X = token;
        this.A = jwtSessionData;
    }

    /**
     * Restarts the session with the same data, request and current token, always with false as the
     * third argument.
     */
    private void a(@SuppressWarnings("unused") String value) {
        Y.startJwtSession(A, this.f, false, this.X);
    }

    @Override
    public void execute() {

        Retrofit currentClient;
        try {
            if (!TextUtils.isEmpty(this.f)) {
                if ((currentClient = NetworkClient.getCurrentService()) != null) {
                    // Runs before the session ID check, so the default token is stored even when
                    // the send is postponed.
                    if (TextUtils.isEmpty(this.X)) {
                        int tokenKey = ConstantProvider485.value();
                        X = ShortKeyDecoder.decode("", (short) ((tokenKey | 0x4004) & (~tokenKey | ~16388)));
                    }

                    // Chooses between sending now and waiting for a session ID.
                    if (!TextUtils.isEmpty(NetworkClient.getSessionId())) {
                        AnalyticsData analyticsService = currentClient.create(AnalyticsData.class);
                        ResponseHandler converter = ResponseHandler.INSTANCE;

                        int prefixKey = KeySource.value();
                        String prefix = StringDecoder.decode("", (short) ((prefixKey | 0x714b) & (~prefixKey | ~29003)));

                        int suffixStepKey = MaskSource.value();
                        // Each loop step below adds suffixStep, the index and suffixShift to the
                        // character offset, since (a&b)+(a|b) equals a+b. For example, index 2
                        // moves the offset by suffixStep+2+suffixShift.
                        short suffixStep = (short) (~-18882 & suffixStepKey | ~suffixStepKey & ~0x49c1);
                        int suffixShiftKey = MaskSource.value();
                        short suffixShift = (short) ((suffixShiftKey | 0xffff8c6e) & (~suffixShiftKey | ~-29586));
                        int[] suffixChars = new int["".length()];
                        CharReader suffixReader = new CharReader("");
                        int suffixLength = 0;
                        while (suffixReader.hasNext()) {
                            int codePoint = suffixReader.next();
                            CharCodec charClass = CharCodec.forCodePoint(codePoint);
                            int offset = charClass.toOffset(codePoint);
                            int step = (suffixStep & suffixLength) + (suffixStep | suffixLength);
                            suffixChars[suffixLength] = charClass.fromOffset((step & offset) + (step | offset) + suffixShift);
                            // Same identity with 1, so this is suffixLength+1.
                            suffixLength = (suffixLength & 1) + (suffixLength | 1);
                        }
                        String suffix = new String(suffixChars, 0, suffixLength);

                        // The body is prefix + request + suffix, while the token, JWT and key name
                        // travel as separate arguments.
                        Response<String> response =
                                BootstrapManager.awaitResultAsyncFor(this.Y,
                                analyticsService.send(X, converter.buildRequestBody(prefix + this.f + suffix),
                                        A.getJwt(), A.getSigningKeyName()));


                        // Successful responses need no further handling.
                        if (!response.isSuccessful()) {
                            int errorKeySource = OffsetSource.value();
                            short errorKey = (short) ((errorKeySource | 0xffffb7c1) & (~errorKeySource | ~-18495));
                            int errorStepSource = OffsetSource.value();
                            short errorStep = (short) (~-17396 & errorStepSource | ~errorStepSource & ~0x43f3);
                            int[] errorChars = new int[""
                                    .length()];
                            CharReader errorReader = new CharReader("");
                            int errorLength = 0;
                            while (errorReader.hasNext()) {
                                int codePoint = errorReader.next();
                                CharCodec charClass = CharCodec.forCodePoint(codePoint);
                                int offset = charClass.toOffset(codePoint);
                                int step = errorLength * errorStep;
                                // The pattern ~k&s | ~s&k is k XOR s, so each offset drops by
                                // errorKey XOR (index*errorStep).
                                errorChars[errorLength] = charClass.fromOffset(offset - (~errorKey & step | ~step & errorKey));
                                int carry = 1;
                                // Adds 1 to errorLength through repeated XOR and carry instead of
                                // ++.
                                while (carry != 0) {
                                    int sum = errorLength ^ carry;
                                    carry = (errorLength & carry) << 1;
                                    errorLength = sum;
                                }
                            }
                            String errorPrefix = new String(errorChars, 0, errorLength);

                            String errorMiddle = TextDecoder.decode("", (short) (RandomSource2.value() ^ 0xffffff35));

                            int tableKeySource = KeySource.value();
                            short tableKey = (short) (~23518 & tableKeySource | ~tableKeySource & 0x5bde);
                            int[] tailChars = new int["".length()];
                            CharReader tailReader = new CharReader("");
                            int tailLength = 0;
                            while (tailReader.hasNext()) {
                                int codePoint = tailReader.next();
                                CharCodec charClass = CharCodec.forCodePoint(codePoint);
                                int offset = charClass.toOffset(codePoint);
                                short[] table = ShortKeyTable.values;
                                short tableValue = table[tailLength % table.length];
                                // (k&k)+(k|k) is 2*tableKey, and the next line adds the index. For
                                // example, index 3 XORs table[3 % table.length] with 2*tableKey+3
                                // before adding the offset. The modulo wraps the table for long
                                // strings.
                                int doubled = (tableKey & tableKey) + (tableKey | tableKey);
                                int mixed = (doubled & tailLength) + (doubled | tailLength);
                                tailChars[tailLength] = charClass.fromOffset(((tableValue | mixed) & (~tableValue | ~mixed)) + offset);
                                int carry = 1;
                                while (carry != 0) {
                                    int sum = tailLength ^ carry;
                                    carry = (tailLength & carry) << 1;
                                    tailLength = sum;
                                }
                            }
                            String errorSuffix = new String(tailChars, 0, tailLength);

                            // String.valueOf logs the errorBody object's string form, or "null"
                            // when there is no body, not the body text itself.
                            PendoLogger.d(errorPrefix.concat(String.valueOf(response.code())).concat(errorMiddle).concat(String.valueOf(response.errorBody())).concat(errorSuffix));
                            if (response.code() == 451) {
                                // Logs only when the kill switch rejects the error body.
                                if (!KillSwitchManager.validateAuthToken(response.errorBody())) {
                                    int firstKey = SeedSourceFive.value();
                                    int secondKey = SeedSourceFive.value();
                                    PendoLogger.d(PairKeyDecoder.decode("",
                                            (short) (~4261 & firstKey | ~firstKey & 0x10a5), (short) (~27150 & secondKey | ~secondKey & 0x6a0e)));
                                }
                            } else if (this.s && (TextUtils.isEmpty(NetworkClient.getSessionId()) || response.code() == 401)) {
                                // Validate the error body, then restart the session if the manager allows it
                                String responseBody = "";
                                // responseBody is updated step by step, so a TokenException from
                                // validate logs the raw body that was read.
                                try {
                                    responseBody = converter.readBody(response.errorBody());
                                    responseBody = JsonWebTokenValidator.INSTANCE.validate(responseBody);
                                    // The restart happens only when the manager grants the
                                    // refresh, and it reuses the current token.
                                    if (Y.tryRefreshAuth()) {
                                        Y.startJwtSession(A, this.f, false, this.X);
                                    }
                                } catch (TokenException e) {
                                    // A token failure is reported through EventTracker with the
                                    // body and the exception message rather than rethrown.
                                    EventTracker.logSdkError(responseBody, LiteralDecoder.decode("", (short) (KeySource.value() ^ 0x1b80)), e.getMessage());
                                } catch (IOException e) {
                                    // Reached when reading the error body fails.
                                    PendoLogger.e(e, e.getMessage());
                                }
                            }
                        }
                    } else {
                        int firstKey = SaltSource.value();
                        int secondKey = SaltSource.value();
                        PendoLogger.d(DualKeyDecoder.decode("",
                                (short) ((firstKey | 0x387a) & (~firstKey | ~14458)), (short) (~20667 & secondKey | ~secondKey & 0x50bb)));

                        // The restart is deferred. A listener wrapping this task is attached with
                        // a decoded label, and execute returns without sending.
                        i sessionIdRequest = NetworkClient.observeSessionId().g();
                        ResponseListenerJwtSessionStarter listener = new ResponseListenerJwtSessionStarter(this);
                        int tagKey = SeedSourceFive.value();
                        sessionIdRequest.a(CallbackObserver.create(listener,
                                LabelDecoder.decode("", (short) ((tagKey | 0x4796) & (~tagKey | ~18326)))));
                    }
                } else {
                    // Reached when no Retrofit service is current.
                    PendoLogger.e(StringCodec.decode("",
                            (short) (SeedSourceFive.value() ^ 0x3223), (short) (SeedSourceFive.value() ^ 0x7070)));
                }
            }
        } catch (Exception e) {
            // Catching Exception here means no failure inside execute propagates to the caller.
            PendoLogger.w(e, StringCodec.decode("", (short) (OffsetSource.value() ^ 0xffff9e73)));
        }
    }

    // Dispatch by reduced code: 1 runs execute(), 6 runs a(String), the rest goes to the superclass
    @Override
    public Object invokeByCode(int code, Object... args) {
        // Java % keeps the sign of code, so negative codes give negative results and fall to the
        // superclass.
        int reduced = code % (0x3a11b7a ^ SeedState.value());
        switch (reduced) {
            case 1:
                execute();
                break;
            case 6:
                a((String) args[0]);
                break;
            default:
                // The superclass receives the reduced code, not the original.
                return super.invokeByCode(reduced, args);
        }
        // Both handled cases return null.
        return null;
    }
}
