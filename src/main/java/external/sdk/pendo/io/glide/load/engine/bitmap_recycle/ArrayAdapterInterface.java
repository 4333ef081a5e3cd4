package external.sdk.pendo.io.glide.load.engine.bitmap_recycle;

/**
 * Sizes and makes the arrays of one primitive type that a pool of arrays holds.
 *
 * @param <T> the array type
 */
public interface ArrayAdapterInterface<T> {

    String getTag();

    int getArrayLength(T array);

    T newArray(int length);

    int getElementSizeInBytes();

    Object dispatch(int id, Object... args);
}
