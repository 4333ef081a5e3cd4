// Stands in for kotlinx.serialization's descriptors.SerialDescriptorsKt under the short name the SDK calls
// (sdk.pendo.io.k2.i, see ../shared/sdk-shortnames.md): a(name, kind) is PrimitiveSerialDescriptor.
package sdk.pendo.io.k2;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class i {

    private i() {
    }

    /** PrimitiveSerialDescriptor (the library rejects a blank name) */
    public static f a(String serialName, PrimitiveKind kind) {
        return new f(SerialDescriptorsKt.PrimitiveSerialDescriptor(serialName, kind));
    }
}
