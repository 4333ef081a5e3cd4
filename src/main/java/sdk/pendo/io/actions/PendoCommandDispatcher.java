package sdk.pendo.io.actions;

/** The guides' command dispatcher: inited once when the SDK is created. */
public final class PendoCommandDispatcher {
    private static final PendoCommandDispatcher INSTANCE = new PendoCommandDispatcher();

    private volatile boolean inited;

    public static PendoCommandDispatcher getInstance() {
        return INSTANCE;
    }

    public void init() {
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }
}
