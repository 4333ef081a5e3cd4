/*
 * Adapts a SendDataTask to the Sink interface: each accepted value is cast to String and passed,
 * together with the captured task, to a static helper on SendDataTask.
 */
package sdk.pendo.io.session;

import sdk.pendo.io.functional.Sink;

public final /* synthetic */ class SendDataTaskLambda0 implements Sink {
    public final /* synthetic */ SendDataTask f$0;

    public /* synthetic */ SendDataTaskLambda0(SendDataTask sendDataTask) {
        this.f$0 = sendDataTask;
    }

    @Override // sdk.pendo.io.functional.Sink
    public final void accept(Object obj) {
        // A non-String value fails the cast with ClassCastException, while null passes through to
        // the helper.
        SendDataTask.$r8$lambda$SV0wkG10lmrNxhU2xAP5P0OKit8(this.f$0, (String) obj);
    }
}
