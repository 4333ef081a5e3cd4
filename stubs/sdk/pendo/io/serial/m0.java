// Stands in for kotlinx.serialization's internal.PluginGeneratedSerialDescriptor under the short name the SDK
// calls (sdk.pendo.io.serial.m0 ≡ m2.m0, see ../shared/sdk-shortnames.md): (name, serializer, count), a(name,
// optional) is addElement. Holds the served descriptor.
package sdk.pendo.io.serial;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import sdk.pendo.io.i2.b;
import sdk.pendo.io.k2.f;

public final class m0 extends f {

    public m0(String serialName, x<?> serializer, int elementsCount) {
        super(new PluginGeneratedSerialDescriptor(serialName,
                (kotlinx.serialization.internal.GeneratedSerializer<?>) b.served(serializer), elementsCount));
    }

    /** addElement */
    public void a(String name, boolean isOptional) {
        ((PluginGeneratedSerialDescriptor) descriptor).addElement(name, isOptional);
    }
}
