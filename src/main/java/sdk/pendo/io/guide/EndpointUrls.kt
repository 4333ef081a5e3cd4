/*
 * Picks the base URIs the SDK uses for data, configuration, guides, app links and a web socket.
 * Most public getters first read a per-setting string from AppSettings through the app context and
 * use it when it is non-empty. Otherwise they look up a key in a map that getUrlOverrides builds
 * from the current visitor id. Nothing is cached, so each read reflects the settings and the
 * visitor id at that moment. A getter yields null, not a Uri, when no source gives a non-empty
 * string.
 */
package sdk.pendo.io.guide

import android.net.Uri
import android.text.TextUtils
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.CharSeqDecoder
import app.flow.KeySource
import app.flow.KeyTable
import app.flow.KeyedCharDecoder
import app.flow.KeyedDecoder
import app.flow.KeyedLiteralDecoder
import app.flow.KeyedStringDecoder
import app.flow.KeyedSymbolDecoder
import app.flow.KeyedTextDecoder
import app.flow.KeyedWordDecoder
import app.flow.LiteralDecoder
import app.flow.MaskSource
import app.flow.NonceSource
import app.flow.PadSource
import app.flow.SaltSource
import app.flow.ShiftSource
import app.flow.StringDecoder
import app.flow.SymbolDecoder
import app.flow.TextDecoder
import app.flow.TweakSource
import sdk.pendo.io.PendoCore
import sdk.pendo.io.guide.AppSettings.getAppUrl
import sdk.pendo.io.guide.AppSettings.getDataUrl
import sdk.pendo.io.guide.AppSettings.getDeviceUrl
import sdk.pendo.io.guide.AppSettings.getGuidesUrl

/**
 * Resolves endpoint URLs from locally configured overrides, falling back to
 * the defaults of the current environment.
 */
internal object EndpointUrls {

    /**
     * Gives Java callers a static handle on the singleton; the getter just returns the object
     * itself.
     */
    @JvmStatic
    val instance: EndpointUrls get() = this

    /**
     * The JVM getter name differs from the Kotlin property name, so Java code calls getUtmUrl
     * while Kotlin code reads defaultUrl; renaming either side breaks that side's callers.
     */
    @get:JvmName("getUtmUrl")
    val defaultUrl: Uri?
        get() {
            // TextUtils.isEmpty treats null as empty, so a missing data setting falls through to
            // the map lookup; a non-empty value makes DATA_URL read and parse the same setting a
            // second time.
            val dataUrlOverride = getDataUrl(PendoCore.getAppContext())
            return if (!TextUtils.isEmpty(dataUrlOverride))
                DATA_URL
            else
                secondaryUrl
        }

    @get:JvmName("getConfigUrl")
    val primaryUrl: Uri?
        get() {
            // Same precedence as defaultUrl: a non-empty device setting wins, otherwise the
            // visitor map decides through altUrl.
            val deviceUrlOverride = getDeviceUrl(PendoCore.getAppContext())
            return if (!TextUtils.isEmpty(deviceUrlOverride)) {
                DEVICE_URL
            } else {
                altUrl
            }
        }

    /**
     * Turns one map entry into a Uri; the result is null when the visitor has no map, the key is
     * absent, or the mapped string is empty.
     */
    private val secondaryUrl: Uri?
        get() {
            val overrides = getUrlOverrides()
            val url = if (overrides != null) {
                val seed = TweakSource.value()
                overrides[CharSeqDecoder.decode(
                    "",
                    ((seed or 0xffffeb28.toInt()) and (seed.inv() or (-5336).inv())).toShort()
                )]
            } else {
                null
            }
            return if (url.isNullOrEmpty()) null else Uri.parse(url)
        }

    private val altUrl: Uri?
        get() {
            val overrides = getUrlOverrides()
            val url = if (overrides != null) {
                val seed = ShiftSource.value()
                // toShort keeps only the low 16 bits and toInt sign-extends them; for example
                // 0x1ABCD becomes 0xABCD and then -21555, so base lies in -32768..32767.
                val base = ((seed or 0xfffffcf2.toInt()) and (seed.inv() or (-782).inv())).toShort().toInt()
                // Decodes the lookup key character by character
                val codes = IntArray("".length)
                val reader = CharReader("")
                var length = 0
                while (reader.hasNext()) {
                    val ch = reader.next()
                    val charClass = CharCodec.of(ch)
                    val code = charClass.toCode(ch)
                    // The key table is cycled by position: with a table of 4 entries, the
                    // character at index 5 uses entry 1.
                    val tableKey = KeyTable.keys[length % KeyTable.keys.size].toInt()
                    // Each output code is the input code plus ((2 × base + index) xor table
                    // entry), mapped back through the same CharCodec class; codes fill from index
                    // 0, so String(codes, 0, length) reads only the filled slots.
                    codes[length] = charClass.fromCode(((base + base + length) xor tableKey) + code)
                    length++
                }
                overrides[String(codes, 0, length)]
            } else {
                null
            }
            return if (url.isNullOrEmpty()) null else Uri.parse(url)
        }

    @get:JvmName("getLegacyUrl")
    val backupUrl: Uri?
        get() {
            // Three-level precedence: guides setting, then device setting, then the map. A device
            // setting therefore also feeds getLegacyUrl, so changing it affects both getConfigUrl
            // and getLegacyUrl.
            val guidesUrlOverride = getGuidesUrl(PendoCore.getAppContext())
            return if (!guidesUrlOverride.isNullOrEmpty()) {
                GUIDES_URL
            } else {
                val deviceUrlOverride = getDeviceUrl(PendoCore.getAppContext())
                if (!deviceUrlOverride.isNullOrEmpty()) {
                    DEVICE_URL
                } else {
                    tertiaryUrl
                }
            }
        }

    private val tertiaryUrl: Uri?
        get() {
            val overrides = getUrlOverrides()
            val url = if (overrides != null) {
                val seed = MaskSource.value()
                // The second argument has the form (k.inv() and a) or (a.inv() and k) with k =
                // 7912 = 0x1ee8, which is also seed xor k.
                overrides[KeyedWordDecoder.decode(
                    "",
                    ((7912.inv() and seed) or (seed.inv() and 0x1ee8)).toShort(),
                    (MaskSource.value() xor 0x7118).toShort()
                )]
            } else {
                null
            }
            return if (url.isNullOrEmpty()) null else Uri.parse(url)
        }

    /**
     * These four getters re-read their setting on every access and, through parseUrl, return null
     * for a null or empty string.
     */
    val DATA_URL: Uri? get() = parseUrl(getDataUrl(PendoCore.getAppContext()))

    val DEVICE_URL: Uri? get() = parseUrl(getDeviceUrl(PendoCore.getAppContext()))

    val GUIDES_URL: Uri? get() = parseUrl(getGuidesUrl(PendoCore.getAppContext()))

    val APP_URL: Uri? get() = parseUrl(getAppUrl(PendoCore.getAppContext()))

    /** The deep link once an app URL is configured: the app URL. */
    fun getFallbackUrl(): Uri? = APP_URL

    /**
     * No settings value is consulted here, so the result depends only on the visitor map and is
     * null for any visitor id that getUrlOverrides does not match.
     */
    fun getWebSocketUrl(): Uri? {
        val overrides = getUrlOverrides()
        val url = if (overrides != null) {
            val seed = KeySource.value()
            overrides[LiteralDecoder.decode(
                "",
                (((-4269).inv() and seed) or (seed.inv() and 0x10ac.inv())).toShort()
            )]
        } else {
            null
        }
        return if (!url.isNullOrEmpty()) {
            Uri.parse(url)
        } else {
            null
        }
    }

    // Environment-specific defaults; every key maps to the same endpoint of the matched environment
    private fun getUrlOverrides(): Map<String, String>? {
        // Without a visitor id all key building is skipped and null is returned, so every
        // map-based getter then yields null.
        val visitorId = PendoCore.getVisitorId()
        if (visitorId != null) {
            // Switching on hashCode only narrows the candidates; each branch still compares the
            // full id, because different strings can share a hash code, and a hash match with a
            // non-equal id drops out of the when to the final null.
            val hashCode = visitorId.hashCode()
            val padSeed = PadSource.value()
            val fourthKey = KeyedDecoder.decode(
                "",
                ((31583.inv() and padSeed) or (padSeed.inv() and 0x7b5f)).toShort(),
                (PadSource.value() xor 0x706).toShort()
            )
            // The shift goes through the same 16-bit truncation and sign extension as base in
            // altUrl.
            val shift = (MaskSource.value() xor 0x7ac5).toShort().toInt()
            val thirdKeyCodes = IntArray("".length)
            val thirdKeyReader = CharReader("")
            var thirdKeyLength = 0
            while (thirdKeyReader.hasNext()) {
                val ch = thirdKeyReader.next()
                val charClass = CharCodec.of(ch)
                // Each character moves down by 2 × shift plus its index; with shift 3, the
                // character at index 2 drops by 8 code units within its CharCodec class.
                thirdKeyCodes[thirdKeyLength] =
                    charClass.fromCode(charClass.toCode(ch) - (shift + shift + thirdKeyLength))
                thirdKeyLength++
            }
            val thirdKey = String(thirdKeyCodes, 0, thirdKeyLength)
            val tweakSeed = TweakSource.value()
            val secondKey = KeyedTextDecoder.decode(
                "",
                (((-5038).inv() and tweakSeed) or (tweakSeed.inv() and 0x13ad.inv())).toShort(),
                (TweakSource.value() xor 0xffff8648.toInt()).toShort()
            )
            val firstKey = TextDecoder.decode("", (NonceSource.value() xor 0x3033).toShort())
            // Every matching branch maps the same four keys to one value; if two keys come out
            // equal, mapOf keeps a single entry, and since all values match, lookups return the
            // same result.
            when (hashCode) {
                3248 -> {
                    val seed = TweakSource.value()
                    if (visitorId == KeyedLiteralDecoder.decode(
                            "",
                            ((seed or 0xffffd02e.toInt()) and (seed.inv() or (-12242).inv())).toShort(),
                            (TweakSource.value() xor 0xffffefd0.toInt()).toShort()
                        )
                    ) {
                        // Two separate KeySource reads feed the two decoder parameters
                        // independently.
                        val firstSeed = KeySource.value()
                        val secondSeed = KeySource.value()
                        val value = KeyedCharDecoder.decode(
                            "",
                            ((firstSeed or 0xffffce5d.toInt()) and (firstSeed.inv() or (-12707).inv())).toShort(),
                            ((secondSeed or 0xffff94c7.toInt()) and (secondSeed.inv() or (-27449).inv())).toShort()
                        )
                        return mapOf(
                            firstKey to value,
                            secondKey to value,
                            thirdKey to value,
                            fourthKey to value
                        )
                    }
                }
                3742 -> {
                    val seed = MaskSource.value()
                    if (visitorId == SymbolDecoder.decode(
                            "",
                            ((seed or 0x527e) and (seed.inv() or 21118.inv())).toShort()
                        )
                    ) {
                        val maskSeed = KeySource.value()
                        // The mask is KeySource output combined with a constant and cut to 16
                        // bits, the same way as the other seeds.
                        val mask = (((-18016).inv() and maskSeed) or (maskSeed.inv() and 0x465f.inv())).toShort().toInt()
                        val codes = IntArray("".length)
                        val reader = CharReader("")
                        var length = 0
                        while (reader.hasNext()) {
                            val ch = reader.next()
                            val charClass = CharCodec.of(ch)
                            val code = charClass.toCode(ch)
                            // Here the shift is mask xor index, with no key table; for example,
                            // mask 6 at index 3 adds 5 to the code.
                            codes[length] = charClass.fromCode((mask xor length) + code)
                            length++
                        }
                        val value = String(codes, 0, length)
                        return mapOf(
                            firstKey to value,
                            secondKey to value,
                            thirdKey to value,
                            fourthKey to value
                        )
                    }
                }
                102542 -> {
                    if (visitorId == StringDecoder.decode(
                            "",
                            (KeySource.value() xor 0xffffa29f.toInt()).toShort()
                        )
                    ) {
                        val firstSeed = SaltSource.value()
                        val secondSeed = SaltSource.value()
                        val value = KeyedSymbolDecoder.decode(
                            "",
                            ((firstSeed or 0x42dc) and (firstSeed.inv() or 17116.inv())).toShort(),
                            ((270.inv() and secondSeed) or (secondSeed.inv() and 0x10e)).toShort()
                        )
                        return mapOf(
                            firstKey to value,
                            secondKey to value,
                            thirdKey to value,
                            fourthKey to value
                        )
                    }
                }
                116051 -> {
                    // firstMask is computed before the comparison because it is a parameter of the
                    // string the visitor id is compared against.
                    val firstMask = (KeySource.value() xor 0xffffa5f2.toInt()).toShort()
                    val seed = KeySource.value()
                    if (visitorId == KeyedStringDecoder.decode(
                            "",
                            firstMask,
                            (((-32165).inv() and seed) or (seed.inv() and 0x7da4.inv())).toShort()
                        )
                    ) {
                        val offset = (KeySource.value() xor 0xffffabe7.toInt()).toShort().toInt()
                        val biasSeed = KeySource.value()
                        val bias = (((-11208).inv() and biasSeed) or (biasSeed.inv() and 0x2bc7.inv())).toShort().toInt()
                        val codes = IntArray("".length)
                        val reader = CharReader("")
                        var length = 0
                        while (reader.hasNext()) {
                            val ch = reader.next()
                            val charClass = CharCodec.of(ch)
                            val code = charClass.toCode(ch)
                            // Each code becomes code + offset + index − bias; with offset 10 and
                            // bias 4, the character at index 2 gains 8.
                            codes[length] = charClass.fromCode(offset + length + code - bias)
                            length++
                        }
                        val value = String(codes, 0, length)
                        return mapOf(
                            firstKey to value,
                            secondKey to value,
                            thirdKey to value,
                            fourthKey to value
                        )
                    }
                }
            }
        }
        // Reached when there is no visitor id or no branch matched both the hash and the full id.
        return null
    }

    /**
     * Parses a URL string to a Uri object.
     *
     * @param customSocketUrl The URL string to parse
     * @return Uri object, or null if the string is null or empty
     */
    private fun parseUrl(customSocketUrl: String?): Uri? {
        // Only null and empty strings are filtered out; any other string, even one that is not a
        // well-formed URL, is passed to Uri.parse.
        return if (customSocketUrl.isNullOrEmpty()) null else Uri.parse(customSocketUrl)
    }
}
