package sdk.pendo.io.v6;

import sdk.pendo.io.logging.PendoLogger;

/**
 * Hands out the named loggers of the embedded JWT code (security.AlgorithmChecker): each writes through
 * the SDK's PendoLogger. Written from that caller.
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger2 getLogger(Class<?> type) {
        final String name = type.getName();
        return new Logger2() {
            @Override public void error(String msg) { PendoLogger.e(msg); }
            @Override public void error(String msg, Object param) { PendoLogger.e(msg, param); }
            @Override public void error(String msg, Object param1, Object param2) { PendoLogger.e(msg, param1, param2); }
            @Override public void error(String msg, Throwable throwable) { PendoLogger.e(throwable, msg); }
            @Override public void error(String msg, Object... parameters) { PendoLogger.e(msg, parameters); }
            @Override public boolean isEnabled() { return true; }
            @Override public void warn(String msg, Object param) { PendoLogger.w(msg, param); }
            @Override public void warn(String msg, Object param1, Object param2) { PendoLogger.w(msg, param1, param2); }
            @Override public void warn(String msg, Object... parameters) { PendoLogger.w(msg, parameters); }
            @Override public String getName() { return name; }
            @Override public Object dispatch(int code, Object... args) { return null; }
        };
    }
}
