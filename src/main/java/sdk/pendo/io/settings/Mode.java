package sdk.pendo.io.settings;

/** The decode mode that config.Defaults gives its mode setting (the image library's DecodeFormat.DEFAULT). */
public enum Mode {
    DEFAULT
}
