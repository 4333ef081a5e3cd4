package external.sdk.pendo.io.glide.load;

/**
 * The options that an encode call is given.
 */
public final class Options {
}
