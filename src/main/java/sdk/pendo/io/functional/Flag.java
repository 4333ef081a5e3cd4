package sdk.pendo.io.functional;

/**
 * A boolean supplier through getFlag, plus a generic entry point routed by numeric code.
 */
public interface Flag {
    boolean getFlag();

    Object invokeByCode(int code, Object... args);
}
