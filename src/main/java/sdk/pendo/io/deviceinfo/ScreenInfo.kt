/*
 * Collects screen metrics from the default display and stores them as one nested JSON object
 * inside the object passed to addFields. Every method here hands its arguments to route, which
 * maps a method index to a case through a seed-dependent remainder and sends unmatched cases to
 * the superclass dispatch. The display case reads real metrics first, derives the diagonal size in
 * inches, formats and parses that size, adds the supported and current refresh rates, and only
 * then attaches the nested object to the caller's JSON.
 */
package sdk.pendo.io.deviceinfo

import android.annotation.TargetApi
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import app.flow.ArgChecker
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.NameDecoder
import app.flow.RandomSource2
import app.flow.SeedSourceFive
import app.flow.SeedState
import app.flow.ShortArraySequence
import app.flow.StateTableRandom
import app.flow.StringDecoderB
import app.flow.StringDecoderF
import app.flow.TokenEnumerator
import sdk.pendo.io.device.InfoCollector
import sdk.pendo.io.guide.JsonWriter
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt
import org.json.JSONArray
import org.json.JSONObject

class ScreenInfo : InfoCollector() {
    /**
     * Display.getRealMetrics needs API 17; the height returned comes from the metrics object that
     * this call fills in place.
     */
    @TargetApi(17)
    private fun getRealHeight(displayMetrics: DisplayMetrics, display: Display): Int {
        return route(389459, displayMetrics, display) as Int
    }

    /**
     * Display.supportedRefreshRates needs API 21.
     */
    @TargetApi(21)
    private fun addRefreshRates(display: Display, displayJSON: JSONObject) {
        route(3982, display, displayJSON)
    }

    /**
     * Entry point from the collector; it only forwards through route, and the case it reaches adds
     * the screen entry.
     */
    override fun addFields(displayJSON: JSONObject) {
        route(23847, displayJSON)
    }

    private fun fillDisplayInfo(displayJSON: JSONObject) {
        route(103333, displayJSON)
    }

    private fun route(methodIndex: Int, vararg args: Any?): Any? {
        // Which case an index reaches depends on the seed read at call time; if the xor result
        // were zero, the Int remainder would throw ArithmeticException, and a negative methodIndex
        // gives a negative remainder that falls to the superclass.
        val caseIndex = methodIndex % (0x3a11b7a xor SeedState.getSeed())
        return when (caseIndex) {
            3 -> { // addFields
                val displayJSON: JSONObject = args[0] as JSONObject
                fillDisplayInfo(displayJSON)
                null
            }
            7 -> { // getRealHeight
                val displayMetrics: DisplayMetrics = args[0] as DisplayMetrics
                (args[1] as Display).getRealMetrics(displayMetrics)
                displayMetrics.heightPixels
            }
            8 -> { // addRefreshRates
                val display: Display = args[0] as Display
                val displayJSON: JSONObject = args[1] as JSONObject
                val refreshRatesJSON = JSONArray()
                // Each float rate is widened to double; a display with no listed rates leaves an
                // empty JSON array.
                display.supportedRefreshRates.forEach {
                    JsonWriter.addValue(refreshRatesJSON, it.toDouble())
                }
                JsonWriter.putValue(displayJSON, TokenEnumerator.decodeString("", (StateTableRandom.nextInt() xor 0x59).toShort()), refreshRatesJSON)
                null
            }
            9 -> { // fillDisplayInfo
                val displayJSON: JSONObject = args[0] as JSONObject
                val displayMetrics = DisplayMetrics()
                // The double-bang throws NullPointerException when the collector has no context.
                val wm = context!!.getSystemService(StringDecoderB.decodeString("", (StateTableRandom.nextInt() xor 0x38cf).toShort(), (StateTableRandom.nextInt() xor 0x2b29).toShort())) as WindowManager
                val display: Display = wm.defaultDisplay

                // decodes the obfuscated key of the screen entry
                val displayKeyMask = (SeedState.getSeed() xor 0x16ee).toShort()
                val displayKeyCodes = IntArray("".length)
                val displayKeyReader = CharReader("")
                var displayKeyLength = 0
                while (displayKeyReader.hasNext()) {
                    val ch = displayKeyReader.next()
                    val charClass = CharCodec.of(ch)
                    // Each character is shifted by the mask plus its position, within the code
                    // range of its own character class.
                    displayKeyCodes[displayKeyLength] = charClass.fromCode(displayKeyMask + displayKeyLength + charClass.toCode(ch))
                    displayKeyLength++
                }
                val displayKey = String(displayKeyCodes, 0, displayKeyLength)

                // This must run before width and density are read, because the metrics object
                // stays unfilled until getRealMetrics runs here.
                val realHeight = getRealHeight(displayMetrics, display)
                val width = displayMetrics.widthPixels
                val x = (width / displayMetrics.densityDpi.toDouble()).pow(2.0)
                val y = (realHeight / displayMetrics.densityDpi.toDouble()).pow(2.0)
                // Diagonal in inches: for 1080 by 2400 pixels at 420 dpi, 2.571 squared plus 5.714
                // squared is about 39.26, whose square root is about 6.27.
                val size = sqrt(x + y)
                val display1JSON = JSONObject()

                JsonWriter.putValue(display1JSON, StringDecoderF.decodeFormat("", (StateTableRandom.nextInt() xor 0x3897).toShort()), width)
                val heightKey = ArgChecker.decodeValue("", (SeedSourceFive.value() xor 0x2dd).toShort(), (SeedSourceFive.value() xor 0x3f57).toShort())
                JsonWriter.putValue(display1JSON, heightKey, realHeight)
                val displayDensity = displayMetrics.densityDpi

                // decodes the obfuscated key of the density entry
                val densityKeyMask = (StateTableRandom.nextInt() xor 0x4801).toShort()
                val densityKeyCodes = IntArray("".length)
                val densityKeyReader = CharReader("")
                var densityKeyLength = 0
                while (densityKeyReader.hasNext()) {
                    val ch = densityKeyReader.next()
                    val charClass = CharCodec.of(ch)
                    // Here the mask is tripled before the position is added, unlike the screen key
                    // loop.
                    densityKeyCodes[densityKeyLength] = charClass.fromCode(densityKeyMask * 3 + densityKeyLength + charClass.toCode(ch))
                    densityKeyLength++
                }
                JsonWriter.putValue(display1JSON, String(densityKeyCodes, 0, densityKeyLength), displayDensity)

                // decodes the obfuscated format of the screen size
                val formatMask = (SeedSourceFive.value() xor 0x3e12).toShort()
                val formatCodes = IntArray("".length)
                val formatReader = CharReader("")
                var formatLength = 0
                while (formatReader.hasNext()) {
                    val ch = formatReader.next()
                    val charClass = CharCodec.of(ch)
                    formatCodes[formatLength] = charClass.fromCode(formatMask + formatMask + formatLength + charClass.toCode(ch))
                    formatLength++
                }

                // Locale.US keeps a dot as the decimal separator, so the parse on the next line
                // reads the formatted text.
                val sizeString = String.format(Locale.US, String(formatCodes, 0, formatLength), size)
                val sizeDouble = sizeString.toDouble()
                JsonWriter.putValue(display1JSON, NameDecoder.decodeName("", (SeedState.getSeed() xor 0x750).toShort()), sizeDouble)
                // Refresh rates go into the nested object before the current rate, so both sit
                // beside the size fields.
                addRefreshRates(display, display1JSON)
                val refreshRate = display.refreshRate.toDouble()
                val refreshRateKey = ShortArraySequence.decodeString("", (RandomSource2.initAndGetInt() xor 0xfffffbe9.toInt()).toShort(), (RandomSource2.initAndGetInt() xor 0x72c3).inv().toShort())
                JsonWriter.putValue(display1JSON, refreshRateKey, refreshRate)
                // Attached last, so the caller's object receives the nested entry with every field
                // already set.
                JsonWriter.putValue(displayJSON, displayKey, display1JSON)
                null
            }
            else -> {
                // The remainder, not the original index, is passed up.
                super.dispatch(caseIndex, *args)
            }
        }
    }

    /**
     * Superclass dispatch calls land in route, so the cases above are reachable from there too.
     */
    override fun dispatch(methodIndex: Int, vararg args: Any?): Any? {
        return route(methodIndex, *args)
    }
}
