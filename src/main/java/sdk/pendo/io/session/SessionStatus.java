package sdk.pendo.io.session;

/**
 * Whether the SDK's session is initialized and its device registered, as BootstrapManager marks them
 * once both are done.
 */
public final class SessionStatus {
    public static final SessionStatus INSTANCE = new SessionStatus();

    private volatile boolean initialized;
    private volatile boolean registered;

    private SessionStatus() {
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
