// Stands in for kotlinx.serialization's internal.PluginExceptionsKt under the short name the SDK calls
// (sdk.pendo.io.serial.l0 ≡ m2.l0, see ../shared/sdk-shortnames.md): a(seen, mask, descriptor) is
// throwMissingFieldException.
package sdk.pendo.io.serial;

import kotlinx.serialization.internal.PluginExceptionsKt;
import sdk.pendo.io.k2.f;

public final class l0 {

    private l0() {
    }

    /** throwMissingFieldException */
    public static void a(int seenFields, int goldenMask, f descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seenFields, goldenMask, descriptor.descriptor);
    }
}
