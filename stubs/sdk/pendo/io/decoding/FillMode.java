// Stands in for kotlinx.serialization's encoding.Decoder under the name the SDK calls (sdk.pendo.io.decoding.FillMode,
// see ../shared/sdk-shortnames.md): the served Decoder with its renamed members hasNonNullValue (decodeNotNullMark)
// and readNull (decodeNull).
package sdk.pendo.io.decoding;

import kotlinx.serialization.encoding.Decoder;

public interface FillMode extends Decoder {

    /** decodeNotNullMark */
    default boolean hasNonNullValue() {
        return decodeNotNullMark();
    }

    /** decodeNull */
    default Void readNull() {
        return decodeNull();
    }
}
