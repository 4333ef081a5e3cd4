package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.functional.Sink;

public final class ErrorReportTaskErrorDataSender implements Sink {
    public final ErrorReportTask f$0;

    public ErrorReportTaskErrorDataSender(ErrorReportTask task) {
        this.f$0 = task;
    }

    @Override
    public final void accept(Object obj) {
        ErrorReportTask.$r8$lambda$mWina0H75djPM8agRGiftGXqtIM(this.f$0, (String) obj);
    }

    // Reduced code 503 forwards the first argument the same way as accept(Object)
    @Override
    public Object invokeByCode(int code, Object... args) {
        switch (code % (0x3a11b7a ^ SeedState.value())) {
            case 503:
                ErrorReportTask.$r8$lambda$mWina0H75djPM8agRGiftGXqtIM(this.f$0, (String) args[0]);
                return null;
            default:
                return null;
        }
    }
}
