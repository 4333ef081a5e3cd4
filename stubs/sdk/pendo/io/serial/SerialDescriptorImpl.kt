// Stands in for kotlinx.serialization's internal PrimitiveSerialDescriptor under the name the SDK calls
// (sdk.pendo.io.serial.SerialDescriptorImpl, see ../shared/sdk-shortnames.md): hands on to the served
// PrimitiveSerialDescriptor(serialName, kind).
package sdk.pendo.io.serial

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

@Suppress("FunctionName")
fun SerialDescriptorImpl(serialName: String, kind: PrimitiveKind): SerialDescriptor =
    PrimitiveSerialDescriptor(serialName, kind)
