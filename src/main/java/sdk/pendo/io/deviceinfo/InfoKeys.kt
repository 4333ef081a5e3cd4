package sdk.pendo.io.deviceinfo

import app.flow.StringDecoder

/**
 * The JSON key names of the phone and network details; hidden like the SDK's other key names.
 */
object InfoKeys {

    fun phoneType(): String = StringDecoder.decode("", 0x2e1.toShort())

    object Telephony {
        fun sim(): String = StringDecoder.decode("", 0x2e2.toShort())
        fun simCountryIso(): String = StringDecoder.decode("", 0x2e3.toShort())
        fun simOperator(): String = StringDecoder.decode("", 0x2e4.toShort())
        fun simOperatorName(): String = StringDecoder.decode("", 0x2e5.toShort())
    }

    object Network {
        fun macAddress(): String = StringDecoder.decode("", 0x2e6.toShort())
        fun networkInfo(): String = StringDecoder.decode("", 0x2e7.toShort())
        fun roaming(): String = StringDecoder.decode("", 0x2e8.toShort())
        fun typeName(): String = StringDecoder.decode("", 0x2e9.toShort())
    }
}
