// Stands in for kotlinx.serialization's descriptors.SerialDescriptor under the short name the SDK calls
// (sdk.pendo.io.k2.f, see ../shared/sdk-shortnames.md): the descriptor its serializers hand around; holds the
// served one.
package sdk.pendo.io.k2;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class f {

    /** The served SerialDescriptor that this name hands on to. */
    public final SerialDescriptor descriptor;

    public f(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public String toString() {
        return descriptor.toString();
    }
}
