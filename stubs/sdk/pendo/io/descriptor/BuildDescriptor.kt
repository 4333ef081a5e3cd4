// Stands in for kotlinx.serialization's buildSerialDescriptor under the name the SDK calls
// (sdk.pendo.io.descriptor.buildDescriptor, see ../shared/sdk-shortnames.md): hands on to the served builder.
package sdk.pendo.io.descriptor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

@OptIn(InternalSerializationApi::class)
fun buildDescriptor(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>): SerialDescriptor =
    buildSerialDescriptor(serialName, kind, *typeParameters)
