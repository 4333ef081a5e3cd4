package sdk.pendo.io.functional;

/** The short name some callers use for {@link Sink}. */
public interface e<T> extends Sink<T> {
}
