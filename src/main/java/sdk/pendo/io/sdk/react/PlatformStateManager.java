package sdk.pendo.io.sdk.react;

/** The host platform the SDK runs under (set from the bridge that joins it) and its version. */
public final class PlatformStateManager {
    public static final PlatformStateManager INSTANCE = new PlatformStateManager();

    private volatile int platformType;
    private volatile String platformVersion;

    private PlatformStateManager() {
    }

    public String platformVersion() {
        return platformVersion;
    }

    public void setPlatformVersion(String version) {
        platformVersion = version;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int type) {
        platformType = type;
    }
}
