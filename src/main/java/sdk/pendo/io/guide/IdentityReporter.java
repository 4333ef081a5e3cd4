package sdk.pendo.io.guide;

/** The visitor and account last reported, and whether reporting has started. */
public final class IdentityReporter {
    private static String visitorId;
    private static String accountId;
    private static boolean started;

    private IdentityReporter() {
    }

    public static synchronized void report(String visitor, String account) {
        visitorId = visitor;
        accountId = account;
    }

    public static synchronized void start() {
        started = true;
    }

    /** Forgets the identity and stops reporting. */
    public static synchronized void reset() {
        visitorId = null;
        accountId = null;
        started = false;
    }

    public static synchronized void clear() {
        reset();
    }

    public static synchronized String getVisitorId() { return visitorId; }
    public static synchronized String getAccountId() { return accountId; }
    public static synchronized boolean isStarted() { return started; }
}
