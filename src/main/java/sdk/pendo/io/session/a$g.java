package sdk.pendo.io.session;

import android.text.TextUtils;

import app.flow.MessageDecoder;
import app.flow.RandomSource2;
import app.flow.SeedState;

import sdk.pendo.io.l5.i;

/**
 * Runs {@code a.a(a, String)} once a session ID is registered, waiting for it when it is still empty.
 */
public class a$g extends sdk.pendo.io.network.interfaces.a {
    public final a s;
    public String f;

    public static void $r8$lambda$mWina0H75djPM8agRGiftGXqtIM(a$g task, String value) {
        task.a(value);
    }

    public a$g(a bootstrapManager, String request) {
        this.s = bootstrapManager;
        this.f = request;
    }

    private void a(@SuppressWarnings("unused") String value) {
        a.a(this.s, this.f);
    }

    @Override
    public void execute() {
        String sessionId = sdk.pendo.io.network.interfaces.b.a();
        if (TextUtils.isEmpty(sessionId)) {
            i sessionIdRequest = sdk.pendo.io.network.interfaces.b.b().g();
            a$g$$ExternalSyntheticLambda0 listener = new a$g$$ExternalSyntheticLambda0(this);
            int tagKey = RandomSource2.value();
            sessionIdRequest.a(sdk.pendo.io.d9.b.a(listener,
                    MessageDecoder.decode("", (short) ((tagKey | 0xfffffb36) & (~tagKey | ~-1226)))));
        } else {
            a.a(this.s, this.f);
        }
    }

    // Dispatch by reduced code: 1 runs execute(), 6 runs a(String), the rest goes to the superclass
    @Override
    public Object νǗ(int code, Object... args) {
        int reduced = code % (0x3a11b7a ^ SeedState.value());
        switch (reduced) {
            case 1:
                execute();
                break;
            case 6:
                a((String) args[0]);
                break;
            default:
                return super.νǗ(reduced, args);
        }
        return null;
    }
}
