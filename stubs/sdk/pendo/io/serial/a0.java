// Stands in for kotlinx.serialization's internal.IntSerializer under the short name the SDK calls
// (sdk.pendo.io.serial.a0, see ../shared/sdk-shortnames.md): a is the served INSTANCE.
package sdk.pendo.io.serial;

import kotlinx.serialization.internal.IntSerializer;
import sdk.pendo.io.i2.b;

public final class a0 {

    private a0() {
    }

    /** INSTANCE */
    public static final b<Integer> a = b.of(IntSerializer.INSTANCE);
}
