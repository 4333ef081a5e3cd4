package kd

import org.json.JSONObject

// Written from its caller (SequenceBuilder.getOrCreateChild): a child object of a JSON builder, kept
// with the builder that holds it.
class ByteDecoder(@JvmField val parent: SequenceBuilder, @JvmField val json: JSONObject)
