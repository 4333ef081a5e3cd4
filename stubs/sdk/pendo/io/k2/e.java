// Stands in for kotlinx.serialization's descriptors.PrimitiveKind under the short name the SDK calls
// (sdk.pendo.io.k2.e, see ../shared/sdk-shortnames.md): i is STRING (its values decode with decodeString).
package sdk.pendo.io.k2;

import kotlinx.serialization.descriptors.PrimitiveKind;

public final class e {

    private e() {
    }

    /** STRING */
    public static final PrimitiveKind i = PrimitiveKind.STRING.INSTANCE;
}
