/*
 * Sends the JSON payload held by the task to the setup service once a session id arrives. execute
 * subscribes to NetworkClient's session-id stream with a CallbackObserver around
 * DebugDataTaskPayloadSender; each delivered id comes back through lambdaSendPayload and
 * dispatchRequest into sendPayload, which posts the payload through the manager. The response
 * status then picks between an info log, an auth-token check, a debug log, or an auth refresh
 * followed by handing the payload to the manager's trackEvent. Every entry point reaches its work
 * only through a code reduced modulo a seed-derived value.
 */
package sdk.pendo.io.session;

import retrofit2.Response;
import retrofit2.Retrofit;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantSource;
import app.flow.KeySource;
import app.flow.MaskSource;
import app.flow.MixDecoder;
import app.flow.OffsetSource;
import app.flow.PairDecoder;
import app.flow.SeedState;
import app.flow.ShiftDecoder;
import app.flow.StringDecoder;

import org.json.JSONObject;

import sdk.pendo.io.activityguide.CallbackObserver;
import sdk.pendo.io.guide.ResponseHandler;
import okhttp3.RequestBody;
import sdk.pendo.io.killswitch.KillSwitchManager;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.network.interfaces.NetworkTask;
import sdk.pendo.io.network.interfaces.SetupProcess;
import sdk.pendo.io.l5.i;

public class DebugDataTask extends NetworkTask {
    /**
     * Supplies the wait on the request, plus the auth refresh and trackEvent used after a 401.
     */
    public final BootstrapManager manager;
    public final JSONObject payload;

    /**
     * Static entry used by DebugDataTaskPayloadSender for each session id; it reaches sendPayload
     * only if the fixed code leaves remainder 4.
     */
    public static void lambdaSendPayload(DebugDataTask debugDataTask, String str) {
        dispatchRequest(83458, debugDataTask, str);
    }

    public DebugDataTask(BootstrapManager manager, JSONObject payload) {
        this.manager = manager;
        this.payload = payload;
    }

    /**
     * args[0] must be the task and args[1] the session id; remainders other than 4 do nothing.
     */
    public static Object dispatchRequest(int methodId, Object... args) {
        switch (methodId % (0x3a11b7a ^ SeedState.getSeed())) {
            case 4:
                ((DebugDataTask) args[0]).sendPayload((String) args[1]);
                return null;
            default:
                return null;
        }
    }

    /**
     * Hands the id to dispatchExecute with a fixed code; the POST happens only if that code
     * reduces to 6.
     */
    private void sendPayload(String sessionId) {
        dispatchExecute(123200, sessionId);
    }

    private Object dispatchExecute(int methodId, Object... args) {
        // The reduced remainder, not the original methodId, is what the default branch passes on
        // to NetworkTask.
        int code = methodId % (0x3a11b7a ^ SeedState.getSeed());
        switch (code) {
            case 1: {
                Exception failure;
                // Leaving this labeled block by the break or by falling out of the second try
                // leads to the warning log; a successful subscribe returns first.
                subscribe:
                {
                    i request;
                    DebugDataTaskPayloadSender onSessionId;
                    try {
                        // Fetching the stream or building the sink can throw; the exception is
                        // kept for the log below instead of propagating.
                        request = NetworkClient.observeSessionId().g();
                        onSessionId = new DebugDataTaskPayloadSender(this);
                    } catch (Exception exception) {
                        failure = exception;
                        break subscribe;
                    }
                    int key = KeySource.getValue();
                    int key2 = KeySource.getValue();
                    String observerName = PairDecoder.decode("",
                            (short) (~-22697 & key | ~key & ~0x58a8), (short) ((key2 | 0xffffebb7) & (~key2 | ~-5193)));
                    try {
                        // Subscribing starts delivery of session ids to the sink, and the method
                        // returns without logging.
                        request.a(CallbackObserver.create(onSessionId, observerName));
                        return null;
                    } catch (Exception exception) {
                        failure = exception;
                    }
                }
                // The payload text is logged with the failure so the unsent data is visible.
                PendoLogger.w(failure, StringDecoder.decode("", (short) (MaskSource.getValue() ^ 0x7243)), this.payload.toString());
                return null;
            }
            case 6: {
                String sessionId = (String) args[0];
                RequestBody body = ResponseHandler.INSTANCE.buildRequestBody(this.payload.toString());
                Retrofit retrofit = NetworkClient.getCurrentService();
                // Without a current service the task only logs a warning and stops; nothing is
                // retried from here.
                if (retrofit == null) {
                    int seed = ConstantSource.getValue();
                    short offset = (short) (~-16408 & seed | ~seed & ~0x4017);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    // decodes the log message character by character
                    while (reader.hasNext()) {
                        int next = reader.next();
                        CharCodec charClass = CharCodec.of(next);
                        int value = charClass.toCode(next);
                        int sum = offset;
                        int carry = offset;
                        // Adds carry to sum with XOR and shifted AND until no carry remains, so
                        // starting both at offset yields twice offset, e.g. 5 and 5 give 10.
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        chars[index] = charClass.fromCode(value - (sum + index));
                        int increment = 1;
                        // The same carry loop with increment 1 advances index by exactly one, e.g.
                        // 3 becomes 4.
                        while (increment != 0) {
                            int partial = index ^ increment;
                            increment = (index & increment) << 1;
                            index = partial;
                        }
                    }
                    PendoLogger.w(new String(chars, 0, index), new Object[0]);
                    return null;
                }
                SetupProcess process = retrofit.create(SetupProcess.class);
                // The manager turns the sendDebugData call into a Response that the status checks
                // below read directly.
                Response response = BootstrapManager.awaitResultAsyncFor(this.manager, process.sendDebugData(body));
                if (response.isSuccessful()) {
                    StringBuilder builder = new StringBuilder();
                    int seed = ConstantSource.getValue();
                    short mask = (short) (~-10835 & seed | ~seed & ~0x2a52);
                    short factor = (short) (ConstantSource.getValue() ^ 0xffffd251);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int index = 0;
                    // decodes the log message character by character
                    while (reader.hasNext()) {
                        int next = reader.next();
                        CharCodec charClass = CharCodec.of(next);
                        int value = charClass.toCode(next);
                        int product = index * factor;
                        // ~mask & product | ~product & mask is mask XOR product, e.g. mask 6 and
                        // product 3 give 5; the loop below then adds value to it with carries.
                        int sum = ~mask & product | ~product & mask;
                        while (value != 0) {
                            int partial = sum ^ value;
                            value = (sum & value) << 1;
                            sum = partial;
                        }
                        chars[index] = charClass.fromCode(sum);
                        index++;
                    }
                    PendoLogger.i(builder.append(new String(chars, 0, index)).append(response.code()).toString());
                } else if (response.code() == 451) {
                    // Status 451 hands the error body to KillSwitchManager for its auth-token
                    // check instead of logging.
                    KillSwitchManager.validateAuthToken(response.errorBody());
                } else if (response.code() != 401) {
                    // For any status other than 401 and 451, the status and the full response are
                    // only logged at debug level.
                    String prefix = ShiftDecoder.decode("", (short) (OffsetSource.getValue() ^ 0x5ca4));
                    int status = response.code();
                    int key = KeySource.getValue();
                    PendoLogger.d(prefix + status + MixDecoder.decode("", (short) (~-7869 & key | ~key & ~0x1ebc),
                            (short) (KeySource.getValue() ^ 0xffffa9dd)) + response);
                } else if (this.manager.tryRefreshAuth()) {
                    // Reached on 401 only when the manager's auth refresh returned true; a false
                    // result ends the task without logging or resending.
                    this.manager.trackEvent(this.payload);
                }
                return null;
            }
            default:
                // Unmatched remainders fall back to NetworkTask's own handling.
                return super.invokeByCode(code, args);
        }
    }

    @Override
    public void execute() {
        dispatchExecute(286129, new Object[0]);
    }

    @Override
    public Object invokeByCode(int methodId, Object... args) {
        return dispatchExecute(methodId, args);
    }
}
