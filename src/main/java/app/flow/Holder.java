package app.flow;

/**
 * Holds a single shared instance; the class declares nothing else.
 */
public final class Holder {
    public static final Holder INSTANCE = new Holder();
    // the form DeferredValue reads it under: the marker of a value not yet computed
    public static final Holder marker = INSTANCE;
}
