package sdk.pendo.io.model2

import sdk.pendo.io.i2.b
import sdk.pendo.io.serializers.ProfileDecoderA

/** A settings label, decoded from its text by ProfileDecoderA. */
data class Label(val value: String) {

    companion object {
        fun serializer(): b<Label> = ProfileDecoderA()
    }
}
