package sdk.pendo.io.settings;

/**
 * A named option and the value it takes when none is given, as config.Defaults declares them (the shape of
 * the image library's Option.memory(key, default), under the SDK's name).
 */
public final class Setting<T> {
    public final String key;
    public final T defaultValue;

    private Setting(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static <T> Setting<T> of(String key, T defaultValue) {
        return new Setting<>(key, defaultValue);
    }
}
