/*
 * Sends a session setup request each time the session-id observable emits, then acts on the HTTP
 * status of the reply. execute subscribes sendSetupRequest through a CallbackObserver.
 * sendSetupRequest builds a SetupProcess from the default Retrofit builder and gets the call's
 * result through the owning BootstrapManager. On success it sets the SessionManager sent flags
 * chosen by the two scope flags, stores the session data through onSetupComplete, and raises the
 * started and inited flags. Statuses 451, 401, 403 and 406 each take their own path, and every
 * other failure resets readiness.
 */
package sdk.pendo.io.session;

import app.flow.ArrayIterable;
import app.flow.ArrayOps3;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.KeyTable;
import app.flow.LabelDecoder;
import app.flow.MersenneTwister;
import app.flow.NameDecoder;
import app.flow.RandomSource;
import app.flow.RandomSource3;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.ShortArraySequence;
import app.flow.StateTableRandom;
import app.flow.StringDecoderA;

import retrofit2.Response;
import retrofit2.Retrofit;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.activityguide.CallbackObserver;
import sdk.pendo.io.actions.ActivationManager;
import okhttp3.RequestBody;
import sdk.pendo.io.killswitch.KillSwitchManager;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.models.SessionData;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.network.interfaces.NetworkTask;
import sdk.pendo.io.network.interfaces.SetupProcess;

public class SessionSetupTask extends NetworkTask {

    /**
     * Sent as is on every emission, and handed on unchanged when a 401 leads to a retry.
     */
    public final RequestBody request;
    /**
     * Compared with the current visitor and account ids in onSetupComplete, and passed on to the
     * 401 retry.
     */
    public SessionData sessionData;
    /**
     * When true, a success sets the persisted-sent flag and allows storeSessionData.
     */
    public final boolean accountScoped;
    /**
     * When true, a success sets the sent flag and allows setSessionData.
     */
    public final boolean visitorScoped;
    /**
     * Gets the call's result, resets readiness and handles auth refresh and retry.
     */
    public final BootstrapManager owner;

    public SessionSetupTask(BootstrapManager owner, SessionData data, RequestBody request, boolean accountScoped,
                            boolean visitorScoped) {
        this.owner = owner;
        this.request = request;
        this.accountScoped = accountScoped;
        this.visitorScoped = visitorScoped;
        sessionData = data;
    }

    @Override
    public void execute() {
        // The observer's label is built at runtime from this seed and is used only as the
        // observer's name.
        int nameSeed = RandomSource3.nextInt();
        String observerName = LabelDecoder.decode("", (short) (~-7217 & nameSeed | ~nameSeed & ~0x1c30));
        // A failure to subscribe is caught and logged as a warning, so execute returns normally
        // and no request is sent.
        try {
            // Send the setup request each time the observed value is emitted
            NetworkClient.observeSessionId().g()
                    .a(CallbackObserver.create(this::sendSetupRequest, observerName));
        } catch (Exception e) {
            int seed = SeedState.getSeed();
            // Each character of the warning text is rebuilt by adding the key xor its index to its
            // code, and the exception is attached to the log entry.
            short key = (short) (~15278 & seed | ~seed & 0x3bae);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int current = reader.next();
                CharCodec charClass = CharCodec.forChar(current);
                chars[length] = charClass.charOf((key ^ length) + charClass.codeOf(current));
                length++;
            }
            PendoLogger.w(e, new String(chars, 0, length), new Object[0]);
        }
    }

    /**
     * The emitted value is not read; every emission sends the same request with the same flags.
     */
    private void sendSetupRequest(String value) {
        Retrofit.Builder retrofitClient = NetworkClient.getDefaultRetrofit();
        // With no Retrofit builder, nothing is sent and only a warning is logged, built by the
        // else branch at the end.
        if (retrofitClient != null) {
            SetupProcess setupProcess = retrofitClient.build().create(SetupProcess.class);
            Response<?> response = BootstrapManager.awaitResultAsyncFor(owner, setupProcess.send(request));
            // Retrofit counts any 2xx status as success; the log line below adds the numeric code.
            if (response.isSuccessful()) {
                PendoLogger.i(NameDecoder.decodeName("", (short) (SeedState.getSeed() ^ 0x6204)) + response.code());
                if (accountScoped) {
                    SessionManager.INSTANCE.setPersistedSent(true);
                }
                if (visitorScoped) {
                    SessionManager.INSTANCE.setSent(true);
                }
                // Session data is stored before the session-started and inited flags are raised.
                onSetupComplete();
                PendoCore.setSessionStarted(true);
                ActivationManager.INSTANCE.setIsInitedObservable(true);
            } else {
                if (response.code() == 451) {
                    // For 451, readiness is reset and ready is published as true only when the
                    // error body fails token validation; a valid token leaves all state as it was.
                    if (!KillSwitchManager.validateAuthToken(response.errorBody())) {
                        short first = (short) (SeedSourceFive.next() ^ 0x13eb);
                        int seed = SeedSourceFive.next();
                        PendoLogger.d(ShortArraySequence.decodeString("", first,
                                (short) ((seed | 0x1137) & (~seed | ~4407))), new Object[0]);
                        BootstrapManager.resetReadyFor(owner);
                        BootstrapManager.publishReady(Boolean.TRUE);
                    }
                } else if (response.code() == 401) {
                    // A retry happens only if the auth refresh succeeds. It runs session
                    // processing again with the same data and flags, so each later 401 repeats
                    // this cycle for as long as refreshes succeed.
                    if (owner.tryRefreshAuth()) {
                        BootstrapManager.processSessionFor(owner, sessionData, request, accountScoped,
                                visitorScoped);
                    }
                } else if (response.code() == 403) {
                    // For 403, a message is logged and then the whole SDK is stopped.
                    int seed = StateTableRandom.nextInt();
                    short key = (short) (~26939 & seed | ~seed & 0x693b);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int current = reader.next();
                        CharCodec charClass = CharCodec.forChar(current);
                        chars[length] = charClass.charOf(charClass.codeOf(current) - (key + length));
                        length++;
                    }
                    PendoLogger.d(new String(chars, 0, length), new Object[0]);
                    PendoCore.stopSdk();
                } else if (response.code() == 406) {
                    // For 406, a message is only logged; readiness and session flags stay
                    // untouched.
                    short first = (short) (MersenneTwister.nextInt() ^ 0x7ec7);
                    int seed = MersenneTwister.nextInt();
                    PendoLogger.d(ArrayOps3.decodeText("", first,
                            (short) ((seed | 0x52b6) & (~seed | ~21174))), new Object[0]);
                } else {
                    // For any other failure, readiness is reset and a message is logged with the
                    // status code and the full response.
                    short first = (short) (MersenneTwister.nextInt() ^ 0x44df);
                    int seed = MersenneTwister.nextInt();
                    PendoLogger.d(ArrayIterable.decryptString("", first,
                            (short) ((seed | 0x238a) & (~seed | ~9098))), new Object[0]);
                    BootstrapManager.resetReadyFor(owner);
                    StringBuilder builder = new StringBuilder()
                            .append(StringDecoderA.decodeValue("", (short) (RandomSource.nextInt() ^ 0xffff9e83)))
                            .append(response.code());
                    short offset = (short) (SeedSourceFive.next() ^ 0x3aeb);
                    int stepSeed = SeedSourceFive.next();
                    short step = (short) ((stepSeed | 0x7d32) & (~stepSeed | ~32050));
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int current = reader.next();
                        CharCodec charClass = CharCodec.forChar(current);
                        short[] keys = KeyTable.keys;
                        short keyValue = keys[length % keys.length];
                        // For index i, the code is shifted down by keys[i % keys.length] xor (i *
                        // step + offset), so the table key repeats with the table's length while
                        // the second term keeps changing.
                        chars[length] = charClass.charOf(charClass.codeOf(current) - (keyValue ^ (length * step + offset)));
                        length++;
                    }
                    PendoLogger.d(builder.append(new String(chars, 0, length)).append(response).toString());
                }
            }
        } else {
            int seed = RandomSource.nextInt();
            // The character at index i is shifted down by key + i + offset.
            short key = (short) ((seed | 0xffffab4c) & (~seed | ~-21684));
            short offset = (short) (RandomSource.nextInt() ^ 0xffffb4b2);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int current = reader.next();
                CharCodec charClass = CharCodec.forChar(current);
                chars[length] = charClass.charOf(charClass.codeOf(current) - (key + length) - offset);
                length++;
            }
            PendoLogger.w(new String(chars, 0, length), new Object[0]);
        }
    }

    /**
     * Does nothing unless PendoCore has started. An empty current visitor id lets both scopes
     * accept the data, whatever ids it holds. For example, with current visitor "a", a session
     * visitor "b" and visitor scope, setSessionData is skipped.
     */
    private void onSetupComplete() {
        if (PendoCore.isStarted()) {
            boolean noVisitor = PendoCore.getVisitorId().equals("");
            boolean sameVisitor = PendoCore.getVisitorId().equals(sessionData.getVisitorId());
            boolean sameAccount = PendoCore.getAccountId().equals(sessionData.getAccountId());
            if (visitorScoped && (noVisitor || sameVisitor)) {
                PendoCore.setSessionData(sessionData);
            }
            // This condition also tests for an empty visitor id, not an empty account id, so a
            // matching account is only needed once a visitor is set.
            if (accountScoped && (noVisitor || sameAccount)) {
                PendoCore.storeSessionData(sessionData);
            }
        }
    }
}
