/*
 * Coordinates SDK start-up over the network. start() runs initialize() at once when connected, or
 * otherwise subscribes a ResultConsumer for later. The first initialize() queues a SyncCheckTask
 * on NetworkExecutors, and later calls only log. Session, JWT session, debug-data and error-report
 * work is wrapped in task objects and queued; startSession, startJwtSession, sendSessionRequest,
 * processSession, trackEvent and reportError return early while KillSwitchManager reports the
 * server blocked. Auth refresh, device registration, init and error sends go through awaitResult,
 * and their handlers set the shared sessionStarted and deviceRegistered flags, retry through the
 * kill switch on 451, and refresh auth or re-register on 401.
 */
package sdk.pendo.io.session;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import retrofit2.Response;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.flow.SeedSourceFive;
import app.flow.ShortArraySequence;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.RandomSource;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.UByteArrayIterator;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ArchiveReader;
import app.flow.MersenneTwister;
import app.flow.ArgChecker;
import app.flow.StringDecoderC;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.errors2.PendoScope;
import sdk.pendo.io.guide.DeviceInfo;
import sdk.pendo.io.guide.NetworkExecutors;
import sdk.pendo.io.guide.ConnectivityMonitor;
import sdk.pendo.io.guide.ResponseHandler;
import sdk.pendo.io.killswitch.KillSwitchManager;
import sdk.pendo.io.l5.i;
import sdk.pendo.io.l5.l;
import sdk.pendo.io.l5.o;
import sdk.pendo.io.l5.p;
import sdk.pendo.io.device.DeviceInfoCollector;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.models.InitModel;
import sdk.pendo.io.models.JWTSessionData;
import sdk.pendo.io.models.SessionData;
import sdk.pendo.io.models.networkReponses.RegisterDeviceResponse;
import sdk.pendo.io.network.interfaces.ErrorData;
import sdk.pendo.io.network.interfaces.GetAuthToken;
import sdk.pendo.io.network.interfaces.Init;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.network.interfaces.RegisterDevice;
import sdk.pendo.io.network.responses.converters.gson.PendoGsonRequestBodyConverter;
import sdk.pendo.io.activityguide.CallbackObserver;
import sdk.pendo.io.retry.RetryWithDelay;
import sdk.pendo.io.jvmtype.c0;
import sdk.pendo.io.y2.e0;
import sdk.pendo.io.jvmtype.x;

/**
 * Manages SDK initialization, session setup, auth handling, and device
 * registration in one place.
 */
public final class BootstrapManager {

  /**
   * Created lazily under the class lock in getInstance; volatile so the reference written there is
   * visible to other threads.
   */
  public static volatile BootstrapManager instance;
  /**
   * True until the first initialize() consumes it with getAndSet; start(true) sets it back so the
   * next initialize() queues the sync check again. Static, so it is shared by every instance.
   */
  public static final AtomicBoolean firstRun = new AtomicBoolean(true);

  /**
   * Shared by all instances: publishReady writes into this field, getReadyObservable hands it out,
   * and resetReady publishes FALSE into it.
   */
  public static sdk.pendo.io.k6.a<Boolean> readySubject = sdk.pendo.io.k6.a.c(Boolean.FALSE);

  /**
   * Starts true, so isInitialized reports true before any auth result arrives; hasValidToken and
   * failed registrations overwrite it, and sendErrorData sends nothing while it is false.
   */
  public volatile AtomicBoolean sessionStarted = new AtomicBoolean(true);
  /**
   * Written together with sessionStarted by hasValidToken and by a failed registration;
   * handleRegisterResponse sets it true just before refreshing auth.
   */
  public volatile AtomicBoolean deviceRegistered = new AtomicBoolean(false);

  /**
   * Receivers of each successful token response, called in insertion order by storeAuthToken;
   * addListener does not check for duplicates, so a callback added twice is called twice.
   */
  public List<AuthTokenCallback> listeners = new ArrayList<>( );
  /**
   * Holds the connectivity subscription that start makes when offline; each offline start replaces
   * the previous reference, and subscriptionOf returns the current one.
   */
  public sdk.pendo.io.p5.b subscription;

  public boolean isInitialized() {
    return sessionStarted.get();
  }

  /**
   * Only writes a debug log line whose text comes from ArgChecker.decodeString with two keys
   * derived from SeedState; no field is changed here.
   */
  public BootstrapManager() {
    Object[] noArgs = new Object[0];
    short key = (short) (SeedState.getSeed() ^ 0x25e0);
    int seed = SeedState.getSeed();
    PendoLogger.d(ArgChecker.decodeString("", key,
        (short) (~28675 & seed | ~seed & 0x7003)), noArgs);
  }

  /**
   * Locking on the class for every call means that when threads race, only one of them sees null
   * and builds the instance.
   */
  public static BootstrapManager getInstance() {
    synchronized (BootstrapManager.class) {
      if (instance == null) {
        instance = new BootstrapManager();
      }

      return instance;
    }
  }

  /**
   * Because getAndSet(false) returns the old value, only the first call after class load or after
   * start(true) queues a SyncCheckTask; every other call falls through and only writes a debug
   * log.
   */
  public void initialize() {
    if (firstRun.getAndSet(false)) {
      NetworkExecutors.startRequest(new SyncCheckTask(this));
      return;
    }
    Object[] noArgs = new Object[0];
    int seed = StateTableRandom.get();
    short base = (short) (~-2954 & seed | ~seed & ~0xb89);
    int[] decoded = new int["".length()];
    CharReader reader = new CharReader("");
    int index = 0;
    // Each code point is decoded by its CharCodec, combined with a per-index key and re-encoded.
    // The inner loop adds by XOR and carry: mixed 5 plus value 3 goes to 6 carry 2, then 4 carry
    // 4, then 0 carry 8, then 8, the same as 5 + 3.
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec charClass = CharCodec.of(codePoint);
      int value = charClass.decode(codePoint);
      short[] table = CollectionOps.table;
      short mask = table[index % table.length];
      int sum = base + base + index;
      // ~sum & mask | ~mask & sum is sum XOR mask, so the key is (2 * base + index) XOR the table
      // entry, with CollectionOps.table cycled by index.
      int mixed = ~sum & mask | ~mask & sum;
      while (value != 0) {
        int partial = mixed ^ value;
        value = (mixed & value) << 1;
        mixed = partial;
      }
      decoded[index] = charClass.encode(mixed);
      index++;
    }
    PendoLogger.d(new String(decoded, 0, index), noArgs);
  }

  public void addListener(AuthTokenCallback callback) {
    this.listeners.add(callback);
  }

  @VisibleForTesting
  public void onErrorResponse(Response<okhttp3.ResponseBody> response, String json) {
    if (response == null) {
      Object[] noArgs = new Object[0];
      int seed = ConstantProvider485.get();
      short base = (short) (~8857 & seed | ~seed & 0x2299);
      short step = (short) (ConstantProvider485.get() ^ 0x29dc);
      int[] decoded = new int["".length()];
      CharReader reader = new CharReader("");
      int index = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec charClass = CharCodec.of(codePoint);
        int value = charClass.decode(codePoint);
        short[] table = CollectionOps.table;
        short mask = table[index % table.length];
        int sum = base;
        int carry = base;
        // sum starts at base and the carry loop adds base again, giving 2 * base; index * step is
        // then added the same way, and the result is XORed with the table entry.
        while (carry != 0) {
          int partial = sum ^ carry;
          carry = (sum & carry) << 1;
          sum = partial;
        }
        int offset = index * step;
        while (offset != 0) {
          int partial = sum ^ offset;
          offset = (sum & offset) << 1;
          sum = partial;
        }
        int mixed = mask ^ sum;
        while (value != 0) {
          int partial = mixed ^ value;
          value = (mixed & value) << 1;
          mixed = partial;
        }
        decoded[index] = charClass.encode(mixed);
        // (index & 1) + (index | 1) equals index + 1, because a & b plus a | b is always a + b;
        // for example, index 2 gives 0 + 3 = 3.
        index = (index & 1) + (index | 1);
      }
      PendoLogger.d(new String(decoded, 0, index), noArgs);
      return;
    }
    if (response.isSuccessful()) {
      PendoScope.isConfigured(PendoCore.getAppContext());
    } else {
      // Blocked by the kill switch: report again once it lets requests through.
      if (response.code() == 451) {
        KillSwitchManager.getInstance().checkWithRetry(response.errorBody(), () -> reportErrorAgain(json));
      }

      // The re-send is only attempted when the token refresh succeeds; in either case the failure
      // is still logged below.
      if (response.code() == 401 && this.tryRefreshAuth()) {
        this.reportError(json);
      }

      StringBuilder builder = new StringBuilder();
      int seed = RandomSource2.get();
      short base = (short) ((seed | 0xffff8786) & (~seed | ~-30842));
      int[] decoded = new int["".length()];
      CharReader reader = new CharReader("");
      int index = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec charClass = CharCodec.of(codePoint);
        int value = charClass.decode(codePoint);
        int sum = base;
        int carry = base;
        while (carry != 0) {
          int partial = sum ^ carry;
          carry = (sum & carry) << 1;
          sum = partial;
        }
        // (a & b) + (a | b) is a + b, so with sum already 2 * base this gives 3 * base, and adding
        // index gives the per-character shift; for base 2 and index 1 that is 6 + 1 = 7, which is
        // then added to the code point.
        int tripled = (sum & base) + (sum | base);
        int shifted = (tripled & index) + (tripled | index);
        decoded[index] = charClass.encode((shifted & value) + (shifted | value));
        index++;
      }
      StringBuilder message = builder.append(new String(decoded, 0, index)).append(response.code());
      int suffixSeed = ConstantProvider485.get();
      PendoLogger.d(message.append(ArrayIterable.decodeText("",
          (short) (~10106 & suffixSeed | ~suffixSeed & 0x277a))).toString());
    }
  }

  /**
   * Sets the session started flag.
   */
  public void setSessionStarted(boolean configured) {
    sessionStarted.set(configured);
  }

  /**
   * Stamps params with the current time in milliseconds under a derived key, which mutates the
   * caller's object. It then builds the request body from the JSON text and queues it through
   * processSession, passing persistedSend and hasVisitor on as startGuide and replaceIfExists. A
   * failed put is only logged, and the body is still sent.
   */
  public void startSession(SessionData sessionData, JSONObject params,
      boolean persistedSend, boolean hasVisitor) {
    if (KillSwitchManager.isBlockedByServer()) return;
    int seed = MersenneTwister.get();
    String key = TransformingCollector5.decodeString("",
        (short) ((seed | 0x78af) & (~seed | ~30895)));
    try {
      params.put(key, System.currentTimeMillis());
    } catch (JSONException e) {
      PendoLogger.e(e, e.getMessage());
    }
    processSession(sessionData, ResponseHandler.INSTANCE.buildRequestBody(params.toString()),
        persistedSend, hasVisitor);
  }

  /**
   * Queues a ResponseListener carrying the raw body string; unlike startSession, no timestamp is
   * added here.
   */
  public void startJwtSession(JWTSessionData sessionData, String body,
      boolean startGuide, String replaceIfExists) {
    if (KillSwitchManager.isBlockedByServer()) return;
    NetworkExecutors.startRequest(new ResponseListener(
        this, sessionData, body, startGuide, replaceIfExists));
  }

  /**
   * Queues a SendDataTask carrying the body unchanged; nothing is queued while the server blocks
   * requests.
   */
  public void sendSessionRequest(String body, boolean startGuide, String replaceIfExists) {
    if (KillSwitchManager.isBlockedByServer()) return;
    NetworkExecutors.startRequest(new SendDataTask(
        this, body, startGuide, replaceIfExists));
  }

  @VisibleForTesting
  public boolean tryRefreshAuth() {
    boolean refreshed = false;
    short base = (short) (RandomSource2.get() ^ 0xfffffb2d);
    int seed = RandomSource2.get();
    short offset = (short) (~-4843 & seed | ~seed & ~0x12ea);
    int[] decoded = new int["".length()];
    CharReader reader = new CharReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec charClass = CharCodec.of(codePoint);
      // Each code point is shifted down by base + index + offset.
      decoded[index] = charClass.encode(charClass.decode(codePoint) - (base + index) - offset);
      index++;
    }
    String message = new String(decoded, 0, index);
    try {
      PendoLogger.i(message);
      Retrofit retrofit = NetworkClient.getDefaultService();
      if (retrofit != null) {
        refreshed = hasValidToken(awaitResult(
            retrofit
                .create(GetAuthToken.class)
                .getAccessTokenSigned()
        ));
      }
    } catch (Exception e) {
      Object[] noArgs = new Object[0];
      short warningBase = (short) (SeedSourceFive.get() ^ 0x6391);
      int[] decodedWarning = new int["".length()];
      CharReader warningReader = new CharReader("");
      int warningIndex = 0;
      while (warningReader.hasNext()) {
        int codePoint = warningReader.next();
        CharCodec charClass = CharCodec.of(codePoint);
        // (warningBase & warningBase) + (warningBase | warningBase) is 2 * warningBase, so the
        // shift is 2 * warningBase + warningIndex; the carry loop below adds 1 to warningIndex.
        decodedWarning[warningIndex] = charClass.encode(charClass.decode(codePoint)
            - ((warningBase & warningBase) + (warningBase | warningBase) + warningIndex));
        int increment = 1;
        while (increment != 0) {
          int partial = warningIndex ^ increment;
          increment = (warningIndex & increment) << 1;
          warningIndex = partial;
        }
      }
      PendoLogger.w(e, new String(decodedWarning, 0, warningIndex), noArgs);
    }
    return refreshed;
  }

  /**
   * Returns whether a non-empty access token came back. On success, the token goes to
   * NetworkClient.setSessionId and to every listener before it is checked, so an empty token is
   * still stored. On failure, the error is reported to ResponseHandler and then, depending on
   * status, handed to the kill switch (451), logged with the debug-print state raised (500), or
   * answered by re-registering (401). A null response yields false.
   */
  private boolean hasValidToken(
      Response<GetAuthToken.GetAuthTokenResponse> response) {
    boolean hasToken = false;
    if (response != null) {
      if (response.isSuccessful() && response.body() != null) {
        String accessToken = response.body().accessToken;
        NetworkClient.setSessionId(accessToken);
        storeAuthToken(response.body());
        hasToken = !TextUtils.isEmpty(accessToken);
        int seed = ConstantSource.get();
        int seed1 = ConstantSource.get();
        String prefix = ShortArraySequence.decodeText("",
            (short) (~-32074 & seed | ~seed & ~0x7d49),
            (short) ((seed1 | 0xffffbcb3) & (~seed1 | ~-17229)));
        String identifier = DeviceInfo.getIdentifier();
        int seed2 = ConstantProvider485.get();
        // Built but never logged.
        String message = prefix + identifier
            + CombineFlow.decodeString("", (short) (~19754 & seed2 | ~seed2 & 0x4d2a));
        int seed3 = RandomSource2.get();
        int seed4 = RandomSource2.get();
        ArrayOps3.decodeString("",
            (short) (~-5655 & seed3 | ~seed3 & ~0x1616), (short) (~-3477 & seed4 | ~seed4 & ~0xd94));
      } else {
        try {
          ResponseHandler.INSTANCE.reportError(response.errorBody(), response.code());
          int code = response.code();
          if (code == 451) {
            // The kill switch gets a callback that re-runs register, but hasToken stays false on
            // this path, so both flags are cleared below.
            KillSwitchManager.getInstance().checkWithRetry(response.errorBody(), () -> register());
          } else if (code == 500) {
            StringBuilder builder = new StringBuilder();
            int seed = SeedState.getSeed();
            short base = (short) (~26790 & seed | ~seed & 0x68a6);
            int seed1 = SeedState.getSeed();
            short offset = (short) ((seed1 | 0x3a57) & (~seed1 | ~14935));
            int[] decoded = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
              int codePoint = reader.next();
              CharCodec charClass = CharCodec.of(codePoint);
              int value = charClass.decode(codePoint);
              int sum = base;
              int carry = index;
              while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
              }
              // (sum & value) + (sum | value) is sum + value, so each code point gains base +
              // index and then loses offset.
              decoded[index] = charClass.encode((sum & value) + (sum | value) - offset);
              int increment = 1;
              while (increment != 0) {
                int partial = index ^ increment;
                increment = (index & increment) << 1;
                index = partial;
              }
            }
            String text = new String(decoded, 0, index);
            PendoLogger.d(builder.append(text).append(code).toString());
            NetworkClient.observeDebugPrintState().a(Boolean.TRUE);
          } else if (code == 401) {
            hasToken = this.register();
          }
        } catch (Exception e) {
          PendoLogger.e(e, e.getMessage());
        }
      }
    }
    // Both flags are written on every path, so a failed refresh clears a registration that
    // handleRegisterResponse recorded just before.
    setSessionStarted(hasToken);
    setDeviceRegistered(hasToken);
    return hasToken;
  }

  /**
   * The lambda turns any error into fallbackErrorResponse's 513 response, and no retry transformer
   * is applied; awaitResultAsyncFor is the way in from outside.
   */
  private <T> Response<T> awaitResultAsync(l<Response<T>> observable) {
    return observable
        .d(throwable -> fallbackErrorResponse(throwable))
        .b(sdk.pendo.io.j6.a.b())
        .c();
  }

  /**
   * One try wraps the whole loop, so a listener that throws stops the listeners after it from
   * being called, and the exception is only logged at info level.
   */
  private void storeAuthToken(GetAuthToken.GetAuthTokenResponse res) {
    try {
      for (AuthTokenCallback listener : listeners) {
        listener.onAuthToken(res);
      }
    } catch (Exception e) {
      int seed = SeedState.getSeed();
      int seed1 = SeedState.getSeed();
      PendoLogger.i(e, ArchiveReader.unscramble("",
          (short) (~23298 & seed | ~seed & 0x5b02), (short) (~24993 & seed1 | ~seed1 & 0x61a1)),
          new Object[0]);
    }
  }

  /**
   * Queues a SessionSetupTask. The kill switch is checked again here because processSessionFor
   * reaches this method without going through startSession.
   */
  private void processSession(SessionData sessionData, okhttp3.RequestBody body,
      boolean startGuide, boolean replaceIfExists) {
    if (KillSwitchManager.isBlockedByServer()) return;
    NetworkExecutors.startRequest(new SessionSetupTask(
        this, sessionData, body, startGuide, replaceIfExists));
  }

  /**
   * Builds the transformer that applies retries and maps errors to an error response.
   */
  @NonNull
  private <T> p<Response<T>, Response<T>> buildTransformer() {
    return new BootstrapManagerRetryTransformer();
  }

  /**
   * Waits for the session source and then starts an error report task for the given json.
   */
  public void reportError(String json) {

    if (KillSwitchManager.isBlockedByServer()) return;

    // TextUtils.isEmpty is true for both null and "", so either one does nothing.
    if (!TextUtils.isEmpty(json)) {

      try {
        // The callback queues the report through onErrorReportReady only once the session id
        // source delivers a value, which is cast to String.
        i source = NetworkClient.observeSessionId().g();
        int seed = MersenneTwister.get();
        int seed1 = MersenneTwister.get();
        String label = ShortArraySequence.decodeText("",
            (short) (~29493 & seed | ~seed & 0x7335), (short) ((seed1 | 0x1bb8) & (~seed1 | ~7096)));
        source.a(CallbackObserver.create(value -> onErrorReportReady(json, (String) value), label));
      } catch (Exception exception) {
        // Any failure while subscribing is logged as a warning whose text includes the json
        // itself.
        StringBuilder builder = new StringBuilder();
        int seed = SeedState.getSeed();
        short base = (short) ((seed | 0x653a) & (~seed | ~25914));
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharCodec charClass = CharCodec.of(codePoint);
          int value = charClass.decode(codePoint);
          int sum = base;
          int carry = index;
          while (carry != 0) {
            int partial = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = partial;
          }
          // The carry loop left base + index in sum, which is subtracted from each code point.
          decoded[index] = charClass.encode(value - sum);
          index++;
        }
        StringBuilder message = builder.append(new String(decoded, 0, index)).append(json);
        short suffixBase = (short) (RandomSource.get() ^ 0x54a5);
        int seed2 = RandomSource.get();
        short suffixMask = (short) ((seed2 | 0xb83) & (~seed2 | ~2947));
        int[] decodedSuffix = new int["".length()];
        CharReader suffixReader = new CharReader("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
          int codePoint = suffixReader.next();
          CharCodec charClass = CharCodec.of(codePoint);
          // Each code point loses suffixBase + suffixIndex, and the carry loop then adds
          // suffixMask.
          int sum = charClass.decode(codePoint) - (suffixBase + suffixIndex);
          int carry = suffixMask;
          while (carry != 0) {
            int partial = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = partial;
          }
          decodedSuffix[suffixIndex] = charClass.encode(sum);
          int increment = 1;
          while (increment != 0) {
            int partial = suffixIndex ^ increment;
            increment = (suffixIndex & increment) << 1;
            suffixIndex = partial;
          }
        }
        PendoLogger.w(exception, message.append(new String(decodedSuffix, 0, suffixIndex)).toString());
      }
    }
  }

  /**
   * Sends the error report that PendoScope read back from the cache (it deletes it once sent).
   */
  public void setStoredData(String json) {
    // Goes through reportError, so the kill-switch and empty-input checks apply here too.
    reportError(json);
  }

  /**
   * Passed as the kill-switch callback in onErrorResponse, so a blocked report is re-sent through
   * the same checks.
   */
  private void reportErrorAgain(String json) {
    reportError(json);
  }

  public void trackEvent(JSONObject jsonObject) {
    // Queues a DebugDataTask with the given object; nothing is queued while the server blocks
    // requests.
    if (KillSwitchManager.isBlockedByServer()) return;
    NetworkExecutors.startRequest(new DebugDataTask(this, jsonObject));
  }

  private void setDeviceRegistered(boolean boRegistered) {
    deviceRegistered.set(boRegistered);
  }

  /**
   * Registers device with session service
   */
  private boolean register() {
    // Collects device fields into a fresh object, sends only the nested object stored under the
    // collector's JSON key, and returns handleRegisterResponse's result. It returns false without
    // a request when there is no app context (an error is logged) or no default service. It also
    // returns false when building or sending throws; a missing key makes getJSONObject throw a
    // JSONException, which lands in the catch.
    JSONObject data = new JSONObject();
    Context ctx = PendoCore.getAppContext();
    boolean success = false;
    if (ctx != null) {
      DeviceInfoCollector.Companion companion = DeviceInfoCollector.Companion;
      companion.getInstance().addFields(data);
      try {
        JSONObject deviceData = data.getJSONObject(companion.getJsonKey());
        c0 body = ResponseHandler.INSTANCE.buildRequestBody(deviceData.toString());
        Retrofit session = NetworkClient.getDefaultService();
        if (session != null) {
          success = handleRegisterResponse(awaitResult(
              session.create(RegisterDevice.class)
                  .registerDevice(body)));
        }
      } catch (Exception exception) {
        PendoLogger.e(exception, exception.getMessage());
      }
    } else {
      Object[] noArgs = new Object[0];
      int seed = ConstantSource.get();
      short base = (short) (~-17125 & seed | ~seed & ~0x42e4);
      int[] decoded = new int["".length()];
      CharReader reader = new CharReader("");
      int index = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec charClass = CharCodec.of(codePoint);
        int value = charClass.decode(codePoint);
        // The shift is 2 * base + index, subtracted from each code point; the loop below adds 1 to
        // index.
        int sum = base + base;
        int carry = index;
        while (carry != 0) {
          int partial = sum ^ carry;
          carry = (sum & carry) << 1;
          sum = partial;
        }
        decoded[index] = charClass.encode(value - sum);
        int increment = 1;
        while (increment != 0) {
          int partial = index ^ increment;
          increment = (index & increment) << 1;
          index = partial;
        }
      }
      PendoLogger.e(new String(decoded, 0, index), noArgs);
    }
    return success;
  }

  /**
   * Sends nothing while sessionStarted is false, when json is empty, or when there is no current
   * service (which only logs). Otherwise it posts the json and passes the response and the json to
   * onErrorResponse so that a failure can be re-sent. Any exception, including one thrown inside
   * onErrorResponse, is logged as a warning with the json as argument.
   */
  private void sendErrorData(String jsonObject) {
    try {
      if (!isInitialized()) {
        return;
      }
      Retrofit session = NetworkClient.getCurrentService();
      if (session != null) {
        ErrorData reportError = session.create(ErrorData.class);
        if (TextUtils.isEmpty(jsonObject)) {
          return;
        }

        onErrorResponse(awaitResult(reportError.send(ResponseHandler.INSTANCE.buildRequestBody(jsonObject))),
            jsonObject);
      } else {
        int seed = RandomSource.get();
        PendoLogger.d(ArrayIterable.decodeText("", (short) (~32281 & seed | ~seed & 0x7e19)));
      }
    } catch (Exception e) {
      int seed = ConstantSource.get();
      PendoLogger.w(e, TransformingCollector5.decodeString("",
          (short) ((seed | 0xffffb013) & (~seed | ~-20461))), new Object[]{jsonObject});
    }
  }

  /**
   * Wraps json in an ErrorReportTask and queues it; reached from reportError's callback and
   * through onErrorReportReadyFor.
   */
  private void onErrorReportReady(final String json, final String value) {
    NetworkExecutors.startRequest(new ErrorReportTask(this, json));
  }

  @NonNull
  private <T> Response<T> awaitResult(l<Response<T>> observable) {
    return observable
        .a(this.<T>buildTransformer())
        .c();
  }

  /**
   * On success it logs the id from the body, marks the device registered, and returns
   * tryRefreshAuth's result, so registration alone never counts as success. On failure it hands a
   * 451 to the kill switch with register as the retry, reports the error body, and clears both
   * flags.
   */
  private boolean handleRegisterResponse(Response<RegisterDeviceResponse> response) {
    boolean success = response.isSuccessful();
    if (success) {
      StringBuilder builder = new StringBuilder();
      int seed = SeedState.getSeed();
      short base = (short) (~8638 & seed | ~seed & 0x21be);
      int[] decoded = new int["".length()];
      CharReader reader = new CharReader("");
      int index = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec charClass = CharCodec.of(codePoint);
        int value = charClass.decode(codePoint);
        // (base & index) + (base | index) is base + index; the carry loop then adds the code point
        // to it.
        int sum = (base & index) + (base | index);
        while (value != 0) {
          int partial = sum ^ value;
          value = (sum & value) << 1;
          sum = partial;
        }
        decoded[index] = charClass.encode(sum);
        index++;
      }
      PendoLogger.d(builder.append(new String(decoded, 0, index))
          .append(response.body().getId()).toString());
      // Set before the refresh, and hasValidToken then overwrites it with the token result.
      setDeviceRegistered(true);
      success = tryRefreshAuth();
    } else {
      if (response.code() == 451) {
        KillSwitchManager.getInstance().checkWithRetry(response.errorBody(), () -> register());
      }

      ResponseHandler.INSTANCE.reportError(response.errorBody(), response.code());
      setSessionStarted(false);
      setDeviceRegistered(false);
    }
    return success;
  }

  /**
   * A successful response with a body applies the init model, unless app analytics is disabled; in
   * that case it warns and returns false. A successful response without a body logs an error but
   * still returns true. On failure, a 451 goes to the kill switch with initSdk as the retry, a 401
   * retries initSdk after a successful auth refresh, other codes with an error body are reported,
   * and the rest are logged.
   */
  private boolean handleInitResponse(@NonNull final Response<InitModel> response) {
    boolean success = response.isSuccessful();
    if (success) {
      InitModel initModel = response.body();
      if (initModel != null) {
        if (PendoCore.isAppAnalyticsDisabled()) {
          Object[] args = new Object[1];
          int seed = SeedState.getSeed();
          int seed1 = SeedState.getSeed();
          args[0] = SemaphoreCancelHandler.decodeString("",
              (short) ((seed | 0xf9a) & (~seed | ~3994)), (short) (~9299 & seed1 | ~seed1 & 0x2453));
          short base = (short) (ConstantProvider485.get() ^ 0x3539);
          int[] decoded = new int["".length()];
          CharReader reader = new CharReader("");
          int index = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            int value = charClass.decode(codePoint);
            int sum = base;
            int carry = base;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (sum & carry) << 1;
              sum = partial;
            }
            // tripled is 3 * base, so each code point loses 3 * base + index.
            int tripled = (sum & base) + (sum | base);
            decoded[index] = charClass.encode(value - ((tripled & index) + (tripled | index)));
            index++;
          }
          PendoLogger.w(new String(decoded, 0, index), args);
          success = false;
        } else {
          // applyInitModel runs before initModel.init(), and network logging is then switched on
          // if it was off.
          PendoCore.applyInitModel(initModel);
          initModel.init();

          if (!NetworkClient.isLoggingEnabled()) {
            NetworkClient.setLoggingEnabled(Boolean.TRUE);
          }
        }
      } else {
        Object[] noArgs = new Object[0];
        int seed = MersenneTwister.get();
        short base = (short) (~1841 & seed | ~seed & 0x731);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharCodec charClass = CharCodec.of(codePoint);
          int value = charClass.decode(codePoint);
          // Here the key is base XOR index, and the carry loop adds the code point to it.
          int sum = base ^ index;
          while (value != 0) {
            int partial = sum ^ value;
            value = (sum & value) << 1;
            sum = partial;
          }
          decoded[index] = charClass.encode(sum);
          index = (index & 1) + (index | 1);
        }
        PendoLogger.e(new String(decoded, 0, index), noArgs);
      }
    } else {
      if (response.code() == 451) {
        KillSwitchManager.getInstance().checkWithRetry(response.errorBody(), () -> initSdk());
      } else if (response.code() == 401) {
        if (tryRefreshAuth()) {
          success = initSdk();
        }
      } else if (response.errorBody() != null) {
        ResponseHandler.INSTANCE.reportError(response.errorBody(), response.code());
      } else {
        Object[] noArgs = new Object[0];
        short base = (short) (RandomSource2.get() ^ 0xffff8e95);
        int seed = RandomSource2.get();
        PendoLogger.e(StringDecoderC.decodeText("", base,
            (short) ((seed | 0xffffb9cb) & (~seed | ~-17973))), noArgs);
      }
    }
    return success;
  }

  /**
   * Logs, then calls the init endpoint on the secondary service and returns handleInitResponse's
   * result. It returns false when that service is null or when creating the interface throws.
   * handleInitResponse may call initSdk again after a 401 and a good refresh, so one call can send
   * init more than once.
   */
  private boolean initSdk() {
    boolean isInitSdk = false;
    Object[] noArgs = new Object[0];
    int seed = RandomSource.get();
    short base = (short) ((seed | 0x53a7) & (~seed | ~21415));
    short step = (short) (RandomSource.get() ^ 0x7c17);
    int[] decoded = new int["".length()];
    CharReader reader = new CharReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec charClass = CharCodec.of(codePoint);
      int value = charClass.decode(codePoint);
      int product = index * step;
      // (product | base) & (~product | ~base) is product XOR base, so each code point loses (index
      // * step) XOR base.
      decoded[index] = charClass.encode(value - ((product | base) & (~product | ~base)));
      index = (index & 1) + (index | 1);
    }
    PendoLogger.i(new String(decoded, 0, index), noArgs);

    Init sessionInit;
    try {
      Retrofit session = NetworkClient.getSecondaryService();
      if (session == null) {
        return isInitSdk;
      }
      sessionInit = session.create(Init.class);
    } catch (Exception e) {
      PendoLogger.e(e, e.getMessage());
      sessionInit = null;
    }
    if (sessionInit != null) {
      isInitSdk = handleInitResponse(awaitResult(sessionInit.initSdk()));
    }
    return isInitSdk;
  }

  /**
   * Starts device registration right away when connected, otherwise once connectivity returns.
   */
  public void start(boolean resetFirstRun) {
    // Passing true re-arms firstRun, so initialize queues the sync check again. When offline, a
    // ResultConsumer is subscribed and stored in subscription, replacing any earlier reference.
    if (resetFirstRun) {
      firstRun.set(true);
    }
    if (ConnectivityMonitor.isConnected()) {
      initialize();
      return;
    }
    subscription = ConnectivityMonitor.subscribe(new ResultConsumer(this));
  }

  public void startDeviceRegistration() {
    // Queues a FlushTask without checking the kill switch, unlike the session entry points.
    NetworkExecutors.startRequest(new FlushTask(this));
  }

  private void resetReady() {
    // Publishes FALSE to the static readySubject, so the reset is seen through every instance.
    publishReady(Boolean.FALSE);
  }

  private void markSessionStatus() {
    // Marks the shared SessionStatus both initialized and registered; this instance's
    // sessionStarted and deviceRegistered flags are left untouched.
    SessionStatus status = SessionStatus.INSTANCE;
    status.setInitialized(true);
    status.setRegistered(true);
  }

  /**
   * The static ...For helpers forward to the private method of the given manager, so passing a
   * null manager throws NullPointerException.
   */
  public static Response awaitResultAsyncFor(BootstrapManager manager, l observable) {
    return manager.awaitResultAsync(observable);
  }

  public static sdk.pendo.io.p5.b subscriptionOf(BootstrapManager manager) {
    return manager.subscription;
  }

  public static void publishReadyState(Boolean ready) {
    publishReady(ready);
  }

  public static void sendErrorDataFor(BootstrapManager manager, String json) {
    manager.sendErrorData(json);
  }

  public static void processSessionFor(BootstrapManager manager, SessionData sessionData, okhttp3.RequestBody body,
      boolean startGuide, boolean replaceIfExists) {
    manager.processSession(sessionData, body, startGuide, replaceIfExists);
  }

  public static void resetReadyFor(BootstrapManager manager) {
    manager.resetReady();
  }

  public static boolean tryRegisterAgainFor(BootstrapManager manager) {
    // Runs a full registration, including the auth refresh on success, and returns its result.
    return manager.register();
  }

  public static boolean initSdkFor(BootstrapManager manager) {
    return manager.initSdk();
  }

  public static void onErrorReportReadyFor(BootstrapManager manager, String json, String value) {
    manager.onErrorReportReady(json, value);
  }

  public static void markSessionStatusFor(BootstrapManager manager) {
    manager.markSessionStatus();
  }

  /**
   * Retries up to 3 times with a 3000 ms delay and maps a final error to an error response.
   */
  public static o withRetry(l observable) {
    return observable
        .e(new RetryWithDelay(3, 3000))
        .d(throwable -> errorResponse((Throwable) throwable))
        .b(sdk.pendo.io.j6.a.b());
  }

  public static l<Boolean> getReadyObservable() {
    return readySubject;
  }

  public static void publishReady(Boolean ready) {
    readySubject.a(ready);
  }

  /**
   * Builds a synthetic 513 response with the JSON media type. None of the 451, 401 or 500 branches
   * in the handlers match 513, so it is treated as an ordinary failure.
   */
  public static Response errorResponse(Throwable throwable) {
    return Response.error(513, e0.a(PendoGsonRequestBodyConverter.JSON_MEDIA_TYPE,
        UByteArrayIterator.decodeString("", (short) (SeedSourceFive.get() ^ 0x8ca))));
  }

  /**
   * Gives the same 513 status as errorResponse, with body text built per character using the key
   * (base + index) XOR a table entry, which is subtracted from each code point.
   */
  public static Response fallbackErrorResponse(Throwable throwable) {
    x mediaType = PendoGsonRequestBodyConverter.JSON_MEDIA_TYPE;
    short base = (short) (ConstantSource.get() ^ 0xffffdd6e);
    int[] decoded = new int["".length()];
    CharReader reader = new CharReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec charClass = CharCodec.of(codePoint);
      int value = charClass.decode(codePoint);
      short[] table = CollectionOps.table;
      short mask = table[index % table.length];
      int sum = base + index;
      decoded[index] = charClass.encode(value - (~sum & mask | ~mask & sum));
      index = (index & 1) + (index | 1);
    }
    return Response.error(513, e0.a(new String(decoded, 0, index), mediaType));
  }

}
