// The serializer interface that the SDK's JSON element serializers (content/) implement, written from them
// (sdk.pendo.io.serializer.Decoder; kotlinx.serialization's KSerializer in shape, see ../shared/sdk-shortnames.md):
// the descriptor as a function, deserialize from the SDK's FillMode decoder, and their dispatch entry.
package sdk.pendo.io.serializer;

import kotlinx.serialization.descriptors.SerialDescriptor;
import sdk.pendo.io.decoding.FillMode;

public interface Decoder<T> {

    SerialDescriptor getDescriptor();

    T deserialize(FillMode decoder);

    Object dispatch(int i, Object... args);
}
