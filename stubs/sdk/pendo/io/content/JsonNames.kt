// Stands in for kotlinx.serialization.json's JsonElement under the name the SDK calls (sdk.pendo.io.content.Element,
// see ../shared/sdk-shortnames.md): a type alias of the served type.
package sdk.pendo.io.content

import kotlinx.serialization.json.JsonElement

typealias Element = JsonElement
