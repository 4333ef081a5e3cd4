package sdk.pendo.io.session;

import android.text.TextUtils;

import app.flow.MessageDecoder;
import app.flow.RandomSource2;
import app.flow.SeedState;

import sdk.pendo.io.activityguide.CallbackObserver;
import sdk.pendo.io.l5.i;
import sdk.pendo.io.network.interfaces.NetworkClient;
import sdk.pendo.io.network.interfaces.NetworkTask;

/**
 * Runs {@code BootstrapManager.sendErrorDataFor(manager, json)} once a session ID is registered, waiting for it when it is still empty.
 */
public class ErrorReportTask extends NetworkTask {
    public final BootstrapManager s;
    public String f;

    public static void $r8$lambda$mWina0H75djPM8agRGiftGXqtIM(ErrorReportTask task, String value) {
        task.a(value);
    }

    public ErrorReportTask(BootstrapManager bootstrapManager, String request) {
        this.s = bootstrapManager;
        this.f = request;
    }

    private void a(@SuppressWarnings("unused") String value) {
        BootstrapManager.sendErrorDataFor(this.s, this.f);
    }

    @Override
    public void execute() {
        String sessionId = NetworkClient.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            i sessionIdRequest = NetworkClient.observeSessionId().g();
            ErrorReportTaskErrorDataSender listener = new ErrorReportTaskErrorDataSender(this);
            int tagKey = RandomSource2.value();
            sessionIdRequest.a(CallbackObserver.create(listener,
                    MessageDecoder.decode("", (short) ((tagKey | 0xfffffb36) & (~tagKey | ~-1226)))));
        } else {
            BootstrapManager.sendErrorDataFor(this.s, this.f);
        }
    }

    // Dispatch by reduced code: 1 runs execute(), 6 runs a(String), the rest goes to the superclass
    @Override
    public Object invokeByCode(int code, Object... args) {
        int reduced = code % (0x3a11b7a ^ SeedState.value());
        switch (reduced) {
            case 1:
                execute();
                break;
            case 6:
                a((String) args[0]);
                break;
            default:
                return super.invokeByCode(reduced, args);
        }
        return null;
    }
}
