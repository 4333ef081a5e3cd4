/*
 * Hands out a Logger2 for a given prefix and exposes a generic dispatch entry.
 */
package sdk.pendo.io.v6;

public interface LoggerProvider {
    Logger2 getLogger(String prefix);
    Object dispatch(int pendoInstanceId, Object... ApplicationContext);
}
