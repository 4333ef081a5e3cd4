/*
 * Replaces placeholders in a text with visitor or account values, or configured defaults. A
 * compiled pattern finds each placeholder and its group 1 becomes a key. Each key is split into
 * three parts and tried in a fixed order: a direct visitor/account lookup, then a lookup in an
 * external-data section, then the default map. The placeholder is then rebuilt as prefix + key +
 * suffix, and every occurrence is replaced with the resolved value. Keys and log text are produced
 * at runtime by the helper decoders from seed values.
 */
package sdk.pendo.io.attributes

import app.flow.AltSeed
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.CommonSeed
import app.flow.PairKeyDecoder
import app.flow.SeedFive
import app.flow.SeedSix
import app.flow.SeedTen
import app.flow.ShiftTable
import app.flow.SplitSeed
import app.flow.StringCipher
import app.flow.StringCodec
import app.flow.StringDescrambler
import app.flow.StringUnmasker
import sdk.pendo.io.PendoCore
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.models.PersonalizationDefVal
import java.util.regex.Pattern

class TextPersonalizer {

    companion object PersonalizationResolver {

        /**
         * Compiled once for the companion. findGroupMatches reads capture group 1 of each match as
         * the placeholder key.
         */
        private val placeholderPattern: Pattern =
            Pattern.compile(StringCipher.decode("", (SeedSix.value() xor 0x273c).toShort()))

        /**
         * The result is never null. A null input gives "", and a text with no placeholder matches
         * is returned unchanged.
         */
        fun personalize(
            textToSet: String?,
            defaultValuesMap: Map<String, PersonalizationDefVal>?
        ): String {
            var personalizedText = textToSet ?: return ""
            val bracketsList = findGroupMatches(textToSet, placeholderPattern, 1)
            // An empty key list means there is nothing to replace, so the replacement pass and its
            // logging are skipped.
            if (bracketsList.isEmpty())
                return personalizedText
            personalizedText = replacePlaceholders(textToSet, bracketsList, defaultValuesMap)
            return personalizedText
        }

        // decodes an encoded string code point by code point
        private inline fun decodeString(encoded: String, transform: (value: Int, index: Int) -> Int): String {
            // The array is sized to the input's char length, and only the first index entries are
            // used to build the result.
            val codePoints = IntArray(encoded.length)
            val reader = CharReader(encoded)
            var index = 0
            while (reader.hasNext()) {
                val codePoint = reader.next()
                val mapper = CharCodec.of(codePoint)
                // Each element is mapped to a number by the codec chosen for it and passed to
                // transform with its 0-based position. The result is mapped back through the same
                // codec, so the same input element gives different output at index 0 and index 1.
                codePoints[index] = mapper.fromValue(transform(mapper.toValue(codePoint), index))
                index++
            }
            return String(codePoints, 0, index)
        }

        /**
         * Returns the map entry's toString(), or null when the map is null, the key is absent or
         * the value is null.
         */
        private fun lookupValue(key: String, dataMap: Map<String, Any>?): String? {
            return if (dataMap != null) {
                try {
                    val dataValue = dataMap[key]
                    if (dataValue != null) {
                        dataValue.toString()
                    } else null
                } catch (e: Exception) {
                    // Each key is the seed xor a constant, cut to its low 16 bits by toShort().
                    // For example, a seed of 0x12345 xor 0x3a8f is 0x1e9ca, and toShort() keeps
                    // 0xe9ca.
                    val prefixKey = (SeedSix.value() xor 0x3a8f).toShort()
                    val prefixStep = (SeedSix.value() xor 0x4abc).toShort()
                    val builder = StringBuilder()
                        .append(decodeString("") { value, index -> (prefixKey + index + value) + prefixStep })
                        .append(key)
                    val suffixKey = (SeedTen.value() xor -28324).toShort()
                    val suffixStep = (SeedTen.value() xor -25036).toShort()
                    PendoLogger.w(
                        e,
                        builder.append(decodeString("") { value, index ->
                            value - ((index * suffixStep) xor suffixKey.toInt())
                        }).toString()
                    )
                    null
                }
            } else null
        }

        // collects the given group of every match of the pattern
        private fun findGroupMatches(text: String, pattern: Pattern?, groupIndex: Int): List<String> {
            // A null pattern gives an empty list. Matches stay in text order, and duplicate keys
            // are kept.
            val result = ArrayList<String>()
            if (pattern != null) {
                val matcher = pattern.matcher(text)
                while (matcher.find()) {
                    try {
                        // A match whose group did not take part yields null and is skipped without
                        // adding an entry.
                        val match = matcher.group(groupIndex) ?: continue
                        result.add(match)

                    } catch (e: Exception) {
                        // A failure on one match is logged and the loop moves on to the next
                        // find().
                        val messageKey = (SeedFive.value() xor 0x3a2c).toShort()

                        PendoLogger.e(e, decodeString("") { value, index -> (index xor messageKey.toInt()) + value })
                    }
                }
            }
            return result
        }


        /**
         * Each replacement is applied to the text left by the earlier ones, so later keys see the
         * already-substituted text.
         */
        private fun replacePlaceholders(
            originalText: String,
            personalizedStringsList: List<String>,
            defaultValuesMap: Map<String, PersonalizationDefVal>?
        ): String {

            var updatedText = originalText

            for (wrappedPropertyKey in personalizedStringsList) {
                // Stays "" when resolution fails or the key is empty, so an unresolved placeholder
                // is removed from the text rather than kept.
                var regularPropertyKey = ""
                val builder = StringBuilder()
                val keyLogKey = (SeedTen.value() xor -7924).toShort()
                val keyLogOffset = (SeedTen.value() xor 0xffffaf30.toInt()).toShort()
                PendoLogger.d(
                    builder.append(decodeString("") { value, index -> value - (keyLogKey + index) - keyLogOffset })
                        .append(wrappedPropertyKey).toString()
                )

                // An empty key skips resolution but still goes through the wrap-and-replace step
                // below.
                if (wrappedPropertyKey.isNotEmpty()) {
                    val resolvedWrappedPropertyKey = resolvePlaceholder(wrappedPropertyKey, defaultValuesMap)
                    regularPropertyKey = resolvedWrappedPropertyKey ?: regularPropertyKey
                    val builder2 = StringBuilder()
                    val resolvedLogKey = (SeedTen.value() xor -73).toShort()
                    builder2.append(decodeString("") { value, index -> value - ((resolvedLogKey + resolvedLogKey) + index) })
                        .append(resolvedWrappedPropertyKey)
                    val valueLogKey = (SeedTen.value() xor 0xffffaeb7.toInt()).toShort()
                    val valueLogStep = (SeedTen.value() xor -21092).toShort()
                    PendoLogger.d(
                        builder2.append(decodeString("") { value, index ->
                            (valueLogKey.toInt() xor (index * valueLogStep)) + value
                        }).append(regularPropertyKey).toString()
                    )
                }
                val builder4 = StringBuilder()
                val wrapPrefixKey = (SeedSix.value() xor 0x1cd4).toShort()
                builder4.append(decodeString("") { value, index -> value - (wrapPrefixKey + index) })
                    .append(wrappedPropertyKey)
                val wrapSuffixKey = (CommonSeed.value() xor 0x5cde).toShort()
                val wrapSuffixOffset = (CommonSeed.value() xor 0x6564).toShort()
                // The search string is the key with a decoded prefix and suffix around it. The
                // replace call needs this full placeholder form, because replacing the bare key
                // would leave the surrounding delimiters in the text.
                val wrappedPropertyKeyWrapped = builder4.append(decodeString("") { value, index ->
                    (value - (wrapSuffixKey + index)) + wrapSuffixOffset
                }).toString()
                val builder5 = StringBuilder()
                val wrappedLogKey = (CommonSeed.value() xor 0x24a2).toShort()
                val wrappedLogOffset = (CommonSeed.value() xor 0x22e9).toShort()
                PendoLogger.d(
                    builder5.append(decodeString("") { value, index -> (wrappedLogKey + index) + value - wrappedLogOffset })
                        .append(wrappedPropertyKeyWrapped).toString()
                )
                // String.replace substitutes every occurrence, not only the first.
                updatedText = updatedText.replace(wrappedPropertyKeyWrapped, regularPropertyKey)
            }
            return updatedText
        }

        /**
         * Returns null unless the key splits into exactly three parts, parts[0], parts[1] and
         * parts[2].
         */
        private fun resolvePlaceholder(
            propertyKey: String,
            defaultValuesMap: Map<String, PersonalizationDefVal>?
        ): String? {
            val logKey = (AltSeed.value() xor -26829).toShort()
            PendoLogger.d(
                StringBuilder().append(decodeString("") { value, index -> (logKey + logKey + logKey + index) + value })
                    .append(propertyKey).toString()
            )
            // The separator is a literal string, not a regex. Splitting "x" + sep + "y" gives
            // ["x", "y"], which is two parts and is rejected below.
            val personalizationKeyParts = propertyKey.split(
                StringDescrambler.decode(
                    "",
                    (SplitSeed.value() xor 0xffff88a1.toInt()).toShort()
                )
            )

            if (!personalizationKeyParts.isNullOrEmpty() && personalizationKeyParts.size == 3) {
                val personalizationKey = resolveFallback(personalizationKeyParts)
                // An empty string counts as missing here, so an empty visitor or account value
                // falls through to the next source.
                if (!personalizationKey.isNullOrEmpty()) {
                    return personalizationKey
                }
                val parentKeyWithPostfix = resolveSection(personalizationKeyParts)
                if (!parentKeyWithPostfix.isNullOrEmpty()) {
                    return parentKeyWithPostfix
                }
                // The default map is keyed by the whole unsplit key. It is reached only when both
                // lookups returned null or empty.
                if (defaultValuesMap != null) {
                    return defaultValuesMap[propertyKey]?.defaultValue
                }
            }
            return null
        }

        /**
         * Applies only when parts[1] equals a decoded label. parts[0] then chooses visitor data or
         * account data, and parts[2] is the field looked up.
         */
        private fun resolveFallback(propertyKeyParts: List<String>): String? {
            val keyLabel = propertyKeyParts[1]
            if (keyLabel == StringUnmasker.decode("", (AltSeed.value() xor -27935).toShort())) {
                val type = propertyKeyParts[0]
                val primaryKey = (SeedSix.value() xor 0x20e4).toShort()
                val primaryType = decodeString("") { value, index ->
                    ((primaryKey + primaryKey + index) xor ShiftTable.values[index % ShiftTable.values.size].toInt()) + value
                }
                if (type == primaryType) {
                    return lookupValue(propertyKeyParts[2], PendoCore.getVisitorData())
                }
                val secondaryFirst = SeedFive.value()
                val secondarySecond = SeedFive.value()
                // Reached only when parts[0] is not the primary type. Both PairKeyDecoder
                // arguments come from separate SeedFive.value() calls.
                if (type == PairKeyDecoder.decode(
                        "",
                        (secondaryFirst xor 0x2bb8).toShort(),
                        (secondarySecond xor 0x1998).toShort()
                    )
                ) {
                    return lookupValue(propertyKeyParts[2], PendoCore.getAccountData())
                }
            }
            return null
        }

        /**
         * parts[0] selects visitor or account external data, parts[1] names a section map within
         * it, and parts[2] is the key inside that section.
         */
        private fun resolveSection(propertyKeyParts: List<String>): String? {
            val parentKey = propertyKeyParts[0]
            val sectionData: Map<String, Any>? =
                if (parentKey == StringCodec.decode("", (CommonSeed.value() xor 0x3d78).toShort())) {
                    // A null external-data map, or a missing section, leaves sectionData null, and
                    // lookupValue then returns null.
                    PendoCore.getVisitorExternalData()?.get(propertyKeyParts[1])
                } else {
                    val sectionKey = (CommonSeed.value() xor 0x3d94).toShort()
                    val sectionStep = (CommonSeed.value() xor 0x4b4f).toShort()
                    val secondaryParent = decodeString("") { value, index ->
                        value - (ShiftTable.values[index % ShiftTable.values.size].toInt() xor (index * sectionStep + sectionKey))
                    }
                    // Any other parent name gives a null section, so the result is null.
                    if (parentKey == secondaryParent) {
                        PendoCore.getAccountExternalData()?.get(propertyKeyParts[1])
                    } else null
                }
            // lookupValue is called even when no section matched. It returns null for a null map
            // without logging.
            return lookupValue(propertyKeyParts[2], sectionData)
        }
    }
}
