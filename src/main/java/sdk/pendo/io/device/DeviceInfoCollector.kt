/*
 * Builds a nested JSON object of device fields and stores it under a decoded key in a caller's
 * object. addFields calls buildNestedJson, which writes the installation id (or a decoded fallback
 * after logging an exception), a decoded value and, when a context exists, the locale tags. It
 * then hands that same object to each entry of collectors. Keys, values and messages come from
 * decodeString, each with its own seed-derived shift.
 */
package sdk.pendo.io.device

import app.flow.AuxiliarySeedSource
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.CommonSeedSource
import app.flow.DoubleKeyDecoder
import app.flow.SingleKeyDecoder
import app.flow.StaticSeedSource
import org.json.JSONObject
import sdk.pendo.io.deviceinfo.NetworkInfoCollector
import sdk.pendo.io.deviceinfo.PhoneInfoCollector
import sdk.pendo.io.deviceinfo.ScreenInfo
import sdk.pendo.io.deviceinfo.Strings
import sdk.pendo.io.errors2.SdkStateException
import sdk.pendo.io.guide.DeviceInfo
import sdk.pendo.io.guide.EventTracker
import sdk.pendo.io.guide.JsonWriter

internal class DeviceInfoCollector : InfoCollector() {
    /**
     * The first entry is a class with the same simple name in another package; all entries write
     * into one shared object in array order.
     */
    @JvmField
    val collectors: Array<InfoCollector> = arrayOf(
        sdk.pendo.io.deviceinfo.DeviceInfoCollector(),
        ScreenInfo(), NetworkInfoCollector(), PhoneInfoCollector()
    )

    companion object {
        // Resolved on first use through InstanceHolder, so it is the one collector held there.
        val instance by lazy { InstanceHolder.instance.deviceInfoCollector }
        val jsonKey: String = run {
            // The xor result is cut to its low 16 bits and sign-extended, e.g. 0x18000 becomes
            // -32768.
            val key = (StaticSeedSource.seed() xor 0x4eef).toShort().toInt()
            decodeString("") { index, code -> key + key + key + index + code }
        }
    }

    /**
     * Collects the device fields, including those of [collectors], into a new JSON object.
     */
    private fun buildNestedJson(): JSONObject {
        val deviceData = JSONObject()
        var identifier: String? = DeviceInfo.getInstallationId()
        if (identifier == null) {
            val messageKey = (AuxiliarySeedSource.seed() xor -17985).toShort().toInt()
            val notGeneratedException =
                SdkStateException(decodeString("") { index, code -> messageKey + messageKey + index + code })
            EventTracker.logException(
                notGeneratedException,
                SingleKeyDecoder.decode("", (StaticSeedSource.seed() xor 0x25a).toShort())
            )

            // Fallback so the identifier field is still written when no installation id exists.
            identifier = DoubleKeyDecoder.decode(
                "",
                (CommonSeedSource.seed() xor 0x1ac).toShort(),
                (CommonSeedSource.seed() xor 0x5265).toShort()
            )
        }
        JsonWriter.putValue(deviceData, Strings.instance.getTertiary(), identifier)

        val accessor = Strings.instance
        val valueKey = (CommonSeedSource.seed() xor 0x65c9).toShort().toInt()
        JsonWriter.putValue(
            deviceData,
            accessor.getQuaternary(),
            decodeString("") { index, code -> code - (valueKey + valueKey + index) }
        )
        val context = context
        // Null when no context is available, in which case the locale field is left out.
        val tag = context?.resources?.configuration?.locales?.toLanguageTags()
        if (tag != null) {
            JsonWriter.putValue(deviceData, accessor.getQuinary(), tag)
        }

        for (collector in collectors) {
            collector.populateJson(deviceData)
        }
        return deviceData
    }

    override fun addFields(json: JSONObject) {
        JsonWriter.putValue(json, jsonKey, buildNestedJson())
    }
}

/** Decodes an encoded string, turning each character code with [shift]. */
private fun decodeString(encoded: String, shift: (index: Int, code: Int) -> Int): String {
    val codes = IntArray(encoded.length)
    val reader = CharReader(encoded)
    var index = 0
    while (reader.hasNext()) {
        val ch = reader.next()
        val charClass = CharCodec.forChar(ch)
        // Each character is mapped to a code within its class, shifted using its position, then
        // mapped back.
        codes[index] = charClass.fromCode(shift(index, charClass.toCode(ch)))
        index++
    }
    return String(codes, 0, index)
}
