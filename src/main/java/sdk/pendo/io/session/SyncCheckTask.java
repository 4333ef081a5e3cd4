/*
 * Network task that initialises the SDK for a BootstrapManager and then refreshes auth. On a run
 * that is not the first, a successful refresh leads it to wait until the session manager's
 * persisted-sending, session-data-sent and analytics-sent streams have each emitted. It combines
 * their latest values with logical AND and, on the first combined value, tries to register again.
 * Exceptions thrown while the chain is set up are caught and logged as a warning.
 */
package sdk.pendo.io.session;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.DualKeyDecoder;
import app.flow.LogSeed;
import app.flow.MessageSeed;
import app.flow.StringDecoder;
import app.flow.TagSeed;

import sdk.pendo.io.PendoCore;
import sdk.pendo.io.logging.PendoLogger;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.network.interfaces.NetworkTask;
import sdk.pendo.io.activityguide.CallbackObserver;
import io.reactivex.rxjava3.core.Observable;

public class SyncCheckTask extends NetworkTask {

    public final BootstrapManager bootstrapManager;

    public SyncCheckTask(BootstrapManager bootstrapManager) {
        this.bootstrapManager = bootstrapManager;
    }

    /**
     * Combiner for combineLatest. It unboxes all three arguments, so a null throws
     * NullPointerException; for example, true, true, false gives false.
     */
    public static Boolean allTrue(Boolean bool, Boolean bool2, Boolean bool3) {
        return Boolean.valueOf(bool.booleanValue() && bool2.booleanValue() && bool3.booleanValue());
    }

    public static boolean isPersistedSending(Boolean bool) {
        return bool.booleanValue();
    }

    @Override // sdk.pendo.io.network.interfaces.NetworkTask
    public void execute() {
        try {
            BootstrapManager.initSdkFor(this.bootstrapManager);
            // On the first run the refresh result is ignored and no state check follows. Otherwise
            // the check runs only when the refresh returns true.
            if (BootstrapManager.firstRun.get()) {
                this.bootstrapManager.tryRefreshAuth();
            } else if (!this.bootstrapManager.tryRefreshAuth()) {
            } else {
                SessionManager sessionManager = SessionManager.INSTANCE;
                // firstElement keeps only the first combined emission, so onSendingStateChanged
                // runs at most once per execute, whether that value is true or false.
                Observable.combineLatest(sessionManager.getPersistedSendingState().map(SyncCheckTask::isPersistedSending), sessionManager.getSessionDataSentState().map(SyncCheckTask::isSessionDataSent), sessionManager.getAnalyticsSentState().map(SyncCheckTask::isAnalyticsSent), SyncCheckTask::allTrue).firstElement().subscribe(CallbackObserver.create(this::onSendingStateChanged, StringDecoder.decode("", (short) ~(TagSeed.get() ^ 0x4a9b))));
            }
        } catch (Exception e) {
            // Decode the obfuscated warning message one code point at a time
            short key = (short) (MessageSeed.get() ^ 0x4e78);
            int[] codePoints = new int["".length()];
            CharReader iterator = new CharReader("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                codePoints[index] = codec.encode((key ^ index) + decoded);
                index++;
            }
            PendoLogger.w(e, new String(codePoints, 0, index), new Object[0]);
        }
    }

    public static boolean isSessionDataSent(Boolean bool) {
        return bool.booleanValue();
    }

    public static boolean isAnalyticsSent(Boolean bool) {
        return bool.booleanValue();
    }

    /**
     * Ignores its argument. When tryRegisterAgainFor returns false, it calls a(true) on the object
     * returned by observeDebugPrintState.
     */
    void onSendingStateChanged(Boolean bool) {
        boolean tryRegisterAgainFor = BootstrapManager.tryRegisterAgainFor(this.bootstrapManager);
        PendoLogger.v(DualKeyDecoder.decode("", (short) (LogSeed.get() ^ 0x4fff), (short) (LogSeed.get() ^ 0x33a)) + tryRegisterAgainFor);
        if (tryRegisterAgainFor) {
            return;
        }
        NetworkClient.observeDebugPrintState().a(true);
    }
}
