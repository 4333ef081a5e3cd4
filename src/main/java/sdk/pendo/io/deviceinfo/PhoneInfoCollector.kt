/*
 * Fills a device-info JSON object with phone-type and SIM details through one dispatcher. Each
 * helper passes a fixed call id to dispatchPhoneInfo, which takes it modulo a seeded divisor and
 * runs the matching branch, and dispatch sends base-class calls through the same switch. One
 * branch decodes the telephony service name, gets the manager and chooses what to write from the
 * phone type and SIM state. Another builds and returns an object with the SIM country ISO,
 * operator code and operator name. It is the only one of the three local branches that returns a
 * value.
 */
package sdk.pendo.io.deviceinfo

import android.telephony.TelephonyManager
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.DispatchSeed
import app.flow.DualKeyDecoder
import app.flow.NameSeed
import app.flow.OffsetSeed
import app.flow.StringDecoder
import app.flow.TelephonySeed
import org.json.JSONObject
import sdk.pendo.io.device.InfoCollector
import sdk.pendo.io.guide.JsonWriter

class PhoneInfoCollector : InfoCollector() {

    override fun addFields(json: JSONObject) {
        dispatchPhoneInfo(131145, json)
    }

    private fun collectPhoneInfo(info: JSONObject) {
        dispatchPhoneInfo(389460, info)
    }

    private fun buildSimInfo(telephony: TelephonyManager): JSONObject {
        // The cast needs the dispatcher to return a JSONObject; a null result makes it throw.
        return dispatchPhoneInfo(262291, telephony) as JSONObject
    }

    // The call id modulo a seeded divisor selects the branch; unknown ids go to the base class.
    private fun dispatchPhoneInfo(code: Int, vararg args: Any?): Any? {
        val key = code % (0x3a11b7a xor DispatchSeed.value())
        when (key) {
            3 -> {
                val json = args[0] as JSONObject
                collectPhoneInfo(json)
            }

            7 -> {
                val telephony = args[0] as TelephonyManager
                return JSONObject().apply {
                    val keys = InfoKeys.Telephony
                    JsonWriter.putValue(this, keys.simCountryIso(), telephony.simCountryIso)
                    JsonWriter.putValue(this, keys.simOperator(), telephony.simOperator)
                    JsonWriter.putValue(this, keys.simOperatorName(), telephony.simOperatorName)
                }
            }

            8 -> {
                val phoneInfo = args[0] as JSONObject
                val context = context!!
                // The seed xor 0xfffff07d, truncated to 16 bits, is the base of the per-character
                // offset.
                val serviceShift = (TelephonySeed.value() xor 0xfffff07d.toInt()).toShort()
                val serviceName = IntArray("".length)
                val serviceReader = CharReader("")
                var serviceLength = 0
                while (serviceReader.hasNext()) {
                    val codePoint = serviceReader.next()
                    val charCodec = CharCodec.forCodePoint(codePoint)
                    // The subtracted offset is position xor serviceShift: with a shift of 5 it is
                    // 7 at position 2 and 6 at position 3.
                    serviceName[serviceLength] = charCodec.encode(
                        charCodec.decode(codePoint) -
                            ((serviceLength.inv() and serviceShift.toInt()) or (serviceShift.toInt().inv() and serviceLength))
                    )
                    var step = 1
                    while (step != 0) {
                        val next = serviceLength xor step
                        step = (serviceLength and step) shl 1
                        serviceLength = next
                    }
                }
                val service = context.getSystemService(String(serviceName, 0, serviceLength))
                val telephony = service as TelephonyManager
                val phoneTypeKey: String
                val phoneTypeValue: String
                // With no phone radio, the decoded string becomes the phone-type value and nothing
                // is written for the SIM.
                if (telephony.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
                    phoneTypeKey = InfoKeys.phoneType()
                    val valueSeed = TelephonySeed.value()
                    phoneTypeValue = StringDecoder.decode(
                        "",
                        (((-16566).inv() and valueSeed) or (valueSeed.inv() and 0x40b5.inv())).toShort()
                    )
                } else {
                    val typeKey = InfoKeys.phoneType()
                    val valueSeed = NameSeed.value()
                    // Written directly here because phoneTypeKey is reused for the SIM entry on
                    // this path.
                    JsonWriter.putValue(
                        phoneInfo, typeKey,
                        DualKeyDecoder.decode(
                            "",
                            (((-19350).inv() and valueSeed) or (valueSeed.inv() and 0x4b95.inv())).toShort(),
                            (NameSeed.value() xor 0xffffdd2e.toInt()).toShort()
                        )
                    )
                    // A ready SIM gets its full object, and the early return skips the final put.
                    if (telephony.simState == TelephonyManager.SIM_STATE_READY) {
                        JsonWriter.putValue(phoneInfo, InfoKeys.Telephony.sim(), buildSimInfo(telephony))
                        return null
                    }
                    // Without a ready SIM, the sim key holds a decoded string instead of an
                    // object.
                    phoneTypeKey = InfoKeys.Telephony.sim()
                    val fallbackSeed = OffsetSeed.value()
                    val fallbackShift = ((6358.inv() and fallbackSeed) or (fallbackSeed.inv() and 0x18d6)).toShort()
                    val fallback = IntArray("".length)
                    val fallbackReader = CharReader("")
                    var fallbackLength = 0
                    while (fallbackReader.hasNext()) {
                        val codePoint = fallbackReader.next()
                        val charCodec = CharCodec.forCodePoint(codePoint)
                        // (a and b) + (a or b) equals a + b, so each character loses fallbackShift
                        // plus its position; fallbackShift is the seed xor 0x18d6.
                        fallback[fallbackLength] = charCodec.encode(
                            charCodec.decode(codePoint) -
                                ((fallbackShift.toInt() and fallbackLength) + (fallbackShift.toInt() or fallbackLength))
                        )
                        var step = 1
                        while (step != 0) {
                            val next = fallbackLength xor step
                            step = (fallbackLength and step) shl 1
                            fallbackLength = next
                        }
                    }
                    phoneTypeValue = String(fallback, 0, fallbackLength)
                }

                // Reached only in the no-radio case and the SIM-not-ready case, and both vals are
                // assigned on each of those paths.
                JsonWriter.putValue(phoneInfo, phoneTypeKey, phoneTypeValue)
            }

            else -> return super.dispatch(key, *args)
        }
        return null
    }

    /**
     * Routes base-class dispatches through the same modulo step.
     */
    override fun dispatch(code: Int, vararg args: Any?): Any? {
        return dispatchPhoneInfo(code, *args)
    }
}
