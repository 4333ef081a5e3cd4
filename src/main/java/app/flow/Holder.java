package app.flow;

/**
 * Holds a single shared instance; the class declares nothing else.
 */
public final class Holder {
    public static final Holder INSTANCE = new Holder();
}
