package sdk.pendo.io.session;

import app.flow.SeedState;

import sdk.pendo.io.functional.e;

public final class a$g$$ExternalSyntheticLambda0 implements e {
    public final a$g f$0;

    public a$g$$ExternalSyntheticLambda0(a$g task) {
        this.f$0 = task;
    }

    @Override
    public final void accept(Object obj) {
        a$g.$r8$lambda$mWina0H75djPM8agRGiftGXqtIM(this.f$0, (String) obj);
    }

    // Reduced code 503 forwards the first argument the same way as accept(Object)
    @Override
    public Object νǗ(int code, Object... args) {
        switch (code % (0x3a11b7a ^ SeedState.value())) {
            case 503:
                a$g.$r8$lambda$mWina0H75djPM8agRGiftGXqtIM(this.f$0, (String) args[0]);
                return null;
            default:
                return null;
        }
    }
}
