package sdk.pendo.io.glide;

import java.io.File;

import androidx.annotation.NonNull;

import external.sdk.pendo.io.glide.load.Options;

/**
 * Writes data of one kind to a file.
 */
public interface Encoder {

    /** Returns whether the data was written. */
    boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options);

    Object invoke(int selector, Object... args);
}
