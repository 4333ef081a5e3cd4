/*
 * ValueTransform pairs a value with a function and routes equals, hashCode and toString through a
 * private integer-coded dispatcher, where the case is picked by the remainder of the code modulo a
 * number combined from DispatchKey. The companion's runStatic picks a case the same way among
 * unrelated helpers: taking the single byte of an array, searching a long array, resolving a path,
 * folding grouped elements into a map, mapping adjacent characters and parsing a float. Each case
 * casts its vararg arguments by position, so callers must pass the expected types in order, and an
 * unmatched remainder yields null.
 */
package app.flow

import java.io.File
import java.util.NoSuchElementException

class ValueTransform(val value: Any?, val transform: (Any?) -> Any?) {
    /**
     * Forwards the code and arguments to handle unchanged.
     */
    fun dispatch(code: Int, vararg args: Any?): Any? { return handle(code, *args) }

    override fun equals(other: Any?): Boolean {
        return handle(315023, other) as Boolean
    }
    override fun hashCode(): Int {
        return handle(41627) as Int
    }
    override fun toString(): String {
        return handle(337541) as String
    }
    private fun handle(code: Int, vararg args: Any?): Any? {
        when (code % (0x3a11b7a xor DispatchKey.value())) {
            1077 -> return run {
                // Equal only for the same reference, or for another ValueTransform whose value and
                // transform both compare equal; two separate lambda instances around one value
                // usually differ.
                if (this === args[0]) {
                    true
                } else if (args[0] !is ValueTransform) {
                    false
                } else if (value != (args[0] as ValueTransform).value) {
                    false
                } else{
                    !(transform != (args[0] as ValueTransform).transform)
                }
            }
            // A null value counts as 0, so a null value with a transform hash of 7 gives 7.
            1887 -> return 31 * (value?.hashCode() ?: 0) + transform.hashCode()
            3725 -> return run {
                val builder = StringBuilder()
                // Both shorts come from DispatchKey; character i is shifted by (i * step) xor
                // offset before re-encoding.
                val offset = (DispatchKey.value() xor 0xf1f).toShort()
                val step = (DispatchKey.value() xor 0x7a1).toShort()
                // decodes the masked prefix of the text form
                val codes = IntArray("".length)
                val reader = CharReader("")
                var count = 0
                while (reader.hasNext()) {
                    val point = reader.next()
                    val codec = CharCodec.of(point)
                    codes[count] = codec.encode(((count * step) xor offset.toInt()) + codec.decode(point))
                    count++
                }
                // The text is built as prefix, value, a decoded separator, transform and a closing
                // parenthesis.
                builder.append(String(codes, 0, count)).append(value)
                    .append(LabelCipher.decode("", (MaskKey.value() xor 0x5205).toShort()))
                    .append(transform).append(')').toString()
            }
        }
        return null
    }
    companion object {
        @JvmStatic
        fun runStatic(salt: Int, vararg extra: Any?): Any? {
            when (salt % (0x3a11b7a xor DispatchKey.value())) {
                // Returns the only byte; more than one byte throws IllegalArgumentException and an
                // empty array throws NoSuchElementException.
                2 -> run { val bytes = extra[0] as ByteArray
                    val size = bytes.size
                    if (size != 0) {
                        if (size != 1) {
                            throw IllegalArgumentException(MessageCipher.decode("", (MaskKey.value() xor 0x51bf).toShort()))
                        }
                        return bytes[0]
                    }
                    val mask = (SingleKey.value() xor 0xffffdb3e.toInt()).toShort()
                    // decodes the masked message for an empty array
                    val codes = IntArray("".length)
                    val reader = CharReader("")
                    var count = 0
                    while (reader.hasNext()) {
                        val point = reader.next()
                        val codec = CharCodec.of(point)
                        // Character i is shifted by mask xor i before re-encoding.
                        codes[count] = codec.encode((mask.toInt() xor count) + codec.decode(point))
                        count++
                    }
                    throw NoSuchElementException(String(codes, 0, count))
                }
                // Linear search for the first match, so [5, 7, 7] with 7 gives 1; -1 when absent.
                3 -> run { val values = extra[0] as LongArray
                    val target = extra[1] as Long
                    for (index in values.indices) {
                        if (target == values[index]) return index
                    }
                    return -1
                }
                // Uses all but the last component of f as the parent, or a decoded fallback path
                // when f has no components, then passes root with parent, and that result with d,
                // through resolveFile.
                4 -> return run { val f = extra[0] as File
                    val d = extra[1] as File
                    val components = FileIndex.dispatch(3978, f) as FilePath
                    val parent: File = if (components.size == 0) {
                        File(PathCipher.decode("", (PathKey.value() xor 0xfffff602.toInt()).toShort()))
                    } else {
                        components.subpath(0, components.size - 1)
                    }
                    ComparatorPair.resolveFile(99355, ComparatorPair.resolveFile(99355, components.root, parent) as File, d) as File
                }
                // Folds each source element into dst under its key, starting from initial the
                // first time a key is seen.
                5 -> return run {
                    val src = extra[0] as Grouping<Any?, Any?>
                    val dst: MutableMap<Any?, Any?> = extra[1] as MutableMap<Any?, Any?>
                    val initial = extra[2]
                    val acc = extra[3] as (Any?, Any?) -> (Any?)
                    val it = src.sourceIterator()
                    while (it.hasNext()) {
                        val e = it.next()
                        val key = src.keyOf(e)
                        var seed = dst[key]
                        // A key already mapped to null keeps null as its seed; only a missing key
                        // gets initial.
                        if (seed == null && !dst.containsKey(key)) seed = initial
                        dst[key] = acc(seed, e)
                    }
                    return dst
                }
                // Yields one result per adjacent pair, so "abc" gives selector(a, b) and
                // selector(b, c); fewer than two characters give an empty list.
                6 -> return run { val text = extra[0] as CharSequence
                    val pairSelector = extra[1] as (Any?, Any?) -> (Any?)
                    val count = text.length - 1
                    if (count < 1) return emptyList<Any?>()
                    val out = ArrayList<Any?>(count)
                    var i = 0
                    while (i < count) {
                        val current = text[i]
                        i++
                        out.add(pairSelector(current, text[i]))
                    }
                    return out
                }
                // Returns a Float only when the text matches PatternConstants.pattern and parses;
                // otherwise null.
                7 -> run { val parsed = extra[0] as String
                    var result: Any? = null
                    try {
                        if (PatternConstants.pattern.matches(parsed)) {
                            result = parsed.toFloat()
                        }
                    } catch (ignored: NumberFormatException) {
                    }
                    return result
                }
            }
            // Any unmatched remainder returns null.
            return null
        }
    }
}
