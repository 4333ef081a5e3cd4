/*
 * Adds network details to a device-info JSON object through one dispatcher. Each private helper
 * passes a fixed call id to dispatchNetworkInfo, which takes it modulo a seeded divisor and runs
 * the matching branch, and dispatch routes base-class calls into the same switch. One branch gets
 * the connectivity service, checks a permission and records the active network's roaming flag and
 * type name. Another branch checks a second permission, reads the Wi-Fi MAC address and attaches
 * the network object to the outer JSON. Branches that look up system services need the inherited
 * context to be non-null.
 */
package sdk.pendo.io.deviceinfo

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.annotation.RequiresPermission
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.DispatchSeed
import app.flow.NameSeed
import app.flow.OffsetSeed
import app.flow.PermissionSeed
import app.flow.ServiceSeed
import app.flow.TextDecoder
import org.json.JSONObject
import sdk.pendo.io.PendoCore
import sdk.pendo.io.device.InfoCollector
import sdk.pendo.io.guide.DeviceIdProvider
import sdk.pendo.io.guide.DeviceInfo
import sdk.pendo.io.guide.JsonWriter

class NetworkInfoCollector : InfoCollector() {

    @SuppressLint("MissingPermission")
    override fun addFields(json: JSONObject) {
        dispatchNetworkInfo(282157, json)
    }

    @SuppressLint("MissingPermission")
    @RequiresPermission
    private fun collectWifiInfo(info: JSONObject) {
        dispatchNetworkInfo(63592, info)
    }

    @SuppressLint("MissingPermission")
    @RequiresPermission
    private fun addNetworkDetails(info: JSONObject, netInfo: JSONObject) {
        dispatchNetworkInfo(262291, info, netInfo)
    }

    // The call id modulo a seeded divisor selects the branch; unknown ids go to the base class.
    private fun dispatchNetworkInfo(code: Int, vararg args: Any?): Any? {
        val key = code % (0x3a11b7a xor DispatchSeed.value())
        when (key) {
            3 -> {
                val json = args[0] as JSONObject
                collectWifiInfo(json)
            }

            7 -> {
                val info = args[0] as JSONObject
                val netInfo = args[1] as JSONObject
                val guardSeed = PermissionSeed.value()
                // The or/and form equals the seed xor 0x1475, and guardMask below likewise equals
                // the seed xor 0x510b, both cut to 16 bits.
                val guardShift = ((guardSeed or 0x1475) and (guardSeed.inv() or 5237.inv())).toShort()
                val guardMaskSeed = PermissionSeed.value()
                val guardMask = ((guardMaskSeed or 0x510b) and (guardMaskSeed.inv() or 20747.inv())).toShort()
                val guard = IntArray("".length)
                val guardReader = CharReader("")
                var guardLength = 0
                // Each code point is decoded in four steps: the inner carry loop adds the position
                // to guardShift, that sum is subtracted from the decoded value, and then (x and m)
                // + (x or m) adds the mask back. For x = 10 and m = 3 that last step gives 2 + 11
                // = 13.
                while (guardReader.hasNext()) {
                    val codePoint = guardReader.next()
                    val charCodec = CharCodec.forCodePoint(codePoint)
                    val decoded = charCodec.decode(codePoint)
                    var offset = guardShift.toInt()
                    var carry = guardLength
                    while (carry != 0) {
                        val sum = offset xor carry
                        carry = (offset and carry) shl 1
                        offset = sum
                    }
                    val shifted = decoded - offset
                    guard[guardLength] = charCodec.encode((shifted and guardMask.toInt()) + (shifted or guardMask.toInt()))
                    guardLength++
                }
                // Without this permission the MAC lookup is skipped, but netInfo is still attached
                // below.
                if (DeviceInfo.hasPermission(String(guard, 0, guardLength))) {
                    val context = context!!
                    val serviceSeed = ServiceSeed.value()
                    // Equals the seed xor 0x19e8; serviceOffset two lines down equals the seed xor
                    // 0x70c2.
                    val serviceShift = ((6632.inv() and serviceSeed) or (serviceSeed.inv() and 0x19e8)).toShort()
                    val serviceOffsetSeed = ServiceSeed.value()
                    val serviceOffset = ((28866.inv() and serviceOffsetSeed) or (serviceOffsetSeed.inv() and 0x70c2)).toShort()
                    val serviceName = IntArray("".length)
                    val serviceReader = CharReader("")
                    var serviceLength = 0
                    while (serviceReader.hasNext()) {
                        val codePoint = serviceReader.next()
                        val charCodec = CharCodec.forCodePoint(codePoint)
                        var decoded = charCodec.decode(codePoint)
                        var sum = serviceShift.toInt()
                        var carry = serviceLength
                        while (carry != 0) {
                            val partial = sum xor carry
                            carry = (sum and carry) shl 1
                            sum = partial
                        }
                        // Each character becomes decoded + serviceShift + position -
                        // serviceOffset, with both additions done by carry loops.
                        while (decoded != 0) {
                            val partial = sum xor decoded
                            decoded = (sum and decoded) shl 1
                            sum = partial
                        }
                        serviceName[serviceLength] = charCodec.encode(sum - serviceOffset.toInt())
                        // Adds 1 to serviceLength bit by bit: starting from 3, the loop passes
                        // through 2 and 0 before settling on 4.
                        var step = 1
                        while (step != 0) {
                            val next = serviceLength xor step
                            step = (serviceLength and step) shl 1
                            serviceLength = next
                        }
                    }
                    val systemService = context.getSystemService(String(serviceName, 0, serviceLength))
                    val macAddress = (systemService as WifiManager).connectionInfo.macAddress
                    // When file logging is on, the id from DeviceIdProvider is stored under the
                    // MAC key in place of the hardware address.
                    if (PendoCore.isFileLoggingEnabled()) {
                        JsonWriter.putValue(netInfo, InfoKeys.Network.macAddress(), DeviceIdProvider.getDeviceId())
                    } else {
                        JsonWriter.putValue(netInfo, InfoKeys.Network.macAddress(), macAddress)
                    }
                }
                // Runs whether or not the permission check passed, so the network object is always
                // attached, possibly holding only the roaming and type fields.
                JsonWriter.putValue(info, InfoKeys.Network.networkInfo(), netInfo)
            }

            8 -> {
                val json = args[0] as JSONObject
                val context = context!!
                val nameSeed = NameSeed.value()
                // The service name comes from TextDecoder keyed with the seed xor 0xffff8f61,
                // truncated to 16 bits.
                val systemService = context.getSystemService(
                    TextDecoder.decode(
                        "",
                        ((nameSeed or 0xffff8f61.toInt()) and (nameSeed.inv() or (-28831).inv())).toShort()
                    )
                )
                val connectivityManager = systemService as ConnectivityManager
                val guardXorSeed = OffsetSeed.value()
                // Equals the seed xor 0x2206; the next seed gives guardStep as the seed xor
                // 0x28e3.
                val guardXor = ((8710.inv() and guardXorSeed) or (guardXorSeed.inv() and 0x2206)).toShort()
                val guardStepSeed = OffsetSeed.value()
                val guardStep = ((10467.inv() and guardStepSeed) or (guardStepSeed.inv() and 0x28e3)).toShort()
                val guard = IntArray("".length)
                val guardReader = CharReader("")
                var guardLength = 0
                while (guardReader.hasNext()) {
                    val codePoint = guardReader.next()
                    val charCodec = CharCodec.forCodePoint(codePoint)
                    // At position i the value (i * guardStep) xor guardXor is subtracted from the
                    // code point, and (n and 1) + (n or 1) then moves i forward by one.
                    guard[guardLength] = charCodec.encode(
                        charCodec.decode(codePoint) - ((guardLength * guardStep.toInt()) xor guardXor.toInt())
                    )
                    guardLength = (guardLength and 1) + (guardLength or 1)
                }
                // If the permission is not granted, this branch adds nothing to json.
                if (DeviceInfo.hasPermission(String(guard, 0, guardLength))) {
                    val networkInfo = JSONObject()
                    // With no active network the object stays empty but is still passed on.
                    connectivityManager.activeNetworkInfo?.let {
                        JsonWriter.putValue(networkInfo, InfoKeys.Network.roaming(), it.isRoaming)
                        JsonWriter.putValue(networkInfo, InfoKeys.Network.typeName(), it.typeName)
                    }
                    // Passes the outer json and the new object together, matching the two
                    // JSONObject arguments that branch 7 casts.
                    addNetworkDetails(json, networkInfo)
                }
            }

            else -> return super.dispatch(key, *args)
        }
        return null
    }

    /**
     * Base-class dispatches re-enter this switch, so their codes go through the same modulo step.
     */
    override fun dispatch(code: Int, vararg args: Any?): Any? {
        return dispatchNetworkInfo(code, *args)
    }
}
