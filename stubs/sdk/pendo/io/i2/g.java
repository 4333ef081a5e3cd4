// Stands in for kotlinx.serialization's UnknownFieldException (final in the library) under the short name the
// SDK throws (sdk.pendo.io.i2.g, see ../shared/sdk-shortnames.md): a SerializationException with the
// library's message for the index.
package sdk.pendo.io.i2;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.UnknownFieldException;

public final class g extends SerializationException {

    public g(int index) {
        super(new UnknownFieldException(index).getMessage());
    }
}
