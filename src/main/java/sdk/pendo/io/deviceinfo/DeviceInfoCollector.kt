/*
 * Fills a JSON object handed in by the InfoCollector base with device data. It writes one value
 * rebuilt character by character from an encoded string using a seeded key and a table, then the
 * SDK level, brand, manufacturer, model and board from android.os.Build. A JSONException from any
 * put is logged and skips the remaining puts.
 */
package sdk.pendo.io.deviceinfo

import android.os.Build
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.CollectionOps
import app.flow.RandomSource
import org.json.JSONException
import org.json.JSONObject
import sdk.pendo.io.device.InfoCollector
import sdk.pendo.io.logging.PendoLogger

class DeviceInfoCollector : InfoCollector() {
    override fun addFields(json: JSONObject) {
        fillDeviceInfo(json)
    }

    private fun fillDeviceInfo(info: JSONObject) {
        val strings = Strings.constant
        try {
            val fixedKey = strings.fixedValueKey
            // The key depends on RandomSource.seed() at call time, so the rebuilt characters
            // change with that seed.
            val key = (RandomSource.seed() xor -21931).toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var count = 0
            while (reader.hasNext()) {
                val code = reader.next()
                val charClass = CharCodec.of(code)
                val table = CollectionOps.table
                // Each decoded character is lowered by a table entry picked cyclically by
                // position, XORed with key plus position, then re-encoded with the same codec; at
                // count 5 with a table of size 4, entry 1 is used.
                codes[count] = charClass.encode(
                    charClass.decode(code) - (table[count % table.size].toInt() xor (key + count))
                )
                count++
            }
            // Only the first count slots form the string.
            info.put(fixedKey, String(codes, 0, count))
            // The SDK level is stored as text, not as a number.
            info.put(strings.eTypeDynamicStreamName, Build.VERSION.SDK_INT.toString())
            info.put(strings.addLogo, Build.BRAND)
            info.put(strings.amount, Build.MANUFACTURER)
            info.put(strings.sharpFilter, Build.MODEL)
            info.put(strings.topEnd, Build.BOARD)
        } catch (e: JSONException) {
            PendoLogger.e(e, e.message.toString())
        }
    }
}
