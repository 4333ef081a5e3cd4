// Stands in for kotlinx.serialization's internal.StringSerializer under the short name the SDK calls
// (sdk.pendo.io.serial.z0, see ../shared/sdk-shortnames.md): a is the served INSTANCE.
package sdk.pendo.io.serial;

import kotlinx.serialization.internal.StringSerializer;
import sdk.pendo.io.i2.b;

public final class z0 {

    private z0() {
    }

    /** INSTANCE */
    public static final b<String> a = b.of(StringSerializer.INSTANCE);
}
