// Stands in for kotlinx.serialization's internal.GeneratedSerializer under the short name the SDK calls
// (sdk.pendo.io.serial.x ≡ m2.x, see ../shared/sdk-shortnames.md): b() is childSerializers, c()
// typeParametersSerializers (none unless overridden); i2.b.served hands it to the served library as one.
package sdk.pendo.io.serial;

import sdk.pendo.io.i2.b;

public interface x<T> extends b<T> {

    /** childSerializers */
    b<?>[] b();

    /** typeParametersSerializers */
    default b<?>[] c() {
        return new b<?>[0];
    }
}
