/*
 * Walks an underlying sequence and hands each element, together with its running zero-based
 * position, to a two-argument transform, returning what the transform produces. hasNext, next and
 * remove each send a fixed code to one private dispatcher, and the branch reached depends on that
 * code's remainder against a runtime key. The companion adds string helpers that return their
 * input as is, a per-character decoder, a reflective read of a static field, and a second
 * dispatcher over byte, char and iterable collections.
 */
package app.flow

import kd.MappedSequence

class StringDecoderC(@JvmField val src: MappedSequence) : Iterator<Any?> {

    /**
     * Created once from src.sequence; it is the only source of elements, and it is advanced only
     * in the transform branch.
     */
    @JvmField
    val inner = src.sequence.iterator()

    /**
     * Position of the next element; it is read before being incremented, so the first transform
     * call receives 0.
     */
    @JvmField
    var idx = 0

    // The operation is picked by the code modulo a runtime key.
    private fun dispatchIter(code: Int, vararg args: Any?): Any? = when (code % (0x3A11B7A xor ConstantsA.getSeed())) {
        1876 -> inner.hasNext()
        2213 -> {
            // After Int.MAX_VALUE elements the increment wraps negative, and the branch throws
            // ArithmeticException instead of passing a negative index to the transform.
            val i = idx++
            if (i < 0) throw ArithmeticException("Index overflow has happened.")
            (src.transform as (Int, Any?) -> Any?)(i, inner.next())
        }
        3179 -> {
            // Removal is not supported; reaching this branch always throws
            // UnsupportedOperationException.
            throw UnsupportedOperationException(
                ArrayDecryptor.decodeString(
                    "",
                    (ConstantsE.nextInt() xor 0x663B).toShort(),
                    (ConstantsE.nextInt() xor 0x3117).toShort(),
                ),
            )
        }
        else -> null
    }

    override fun hasNext(): Boolean = dispatchIter(105200) as Boolean

    override fun next(): Any? = dispatchIter(224757)

    fun remove() {
        dispatchIter(130347)
    }

    /**
     * Exposes the private dispatcher to outside callers with the same code-selection rule.
     */
    fun dispatchOp(code: Int, vararg args: Any?): Any? = dispatchIter(code, *args)

    companion object {
        // String-hiding decoder: hands back the text it is given, undecoded (GUIDE.md).
        @JvmStatic
        fun decrypt(s: String, k1: Short, k2: Short): String = s

        // Like decrypt, the keys are ignored and s is returned unchanged.
        @JvmStatic
        fun decode(s: String, k1: Short, k2: Short): String = s
        @JvmStatic fun decodeWithKeys(s: String, k1: Short, k2: Short): String = s

        @JvmStatic
        fun decodeString(s: String, k1: Short, k2: Short): String = s

        @JvmStatic
        fun decodeString(s: String, k1: Short): String = s

        @JvmStatic
        fun loadStaticField(): SharedService? {
            // The masks use identities such as (x or y) and (x.inv() or y.inv()), which equals x
            // xor y, so both class-name keys come from xoring seeds read from ConstantsA and
            // ConstantsB with fixed masks.
            val baseMask = (0x7ff918c5 or 0x45c9437a) and (2147031237.inv() or 1170817914.inv())
            val classKeyMask = (976254410.inv() and baseMask) or (baseMask.inv() and 0x3a3075ca)
            val constB = ConstantsB.getValue()
            val secondMask = (0x19fed0b3 or 0xff988f02.toInt()) and (436129971.inv() or (-6779134).inv())
            val seed = ConstantsA.getSeed()
            val className = NameDecoder.decode(
                "",
                ((seed or classKeyMask) and (seed.inv() or classKeyMask.inv())).toShort(),
                (ConstantsA.getSeed() xor ((constB or secondMask) and (constB.inv() or secondMask.inv()))).toShort(),
            )
            val fieldSeed = 0x5e662fd4 xor 0x7d8ba0f0
            val fieldMask = (fieldSeed or 0xdc125b4a.toInt()) and (fieldSeed.inv() or (-602776758).inv())
            val constC = ConstantsC.getValue()
            // (m.inv() and c) or (c.inv() and m) equals m xor c, so the field-name key is the
            // ConstantsC value xored with fieldMask.
            val fieldName = Lookup.decodeString(
                "",
                ((fieldMask.inv() and constC) or (constC.inv() and fieldMask)).toShort(),
            )
            var result: Any? = null
            try {
                val c = Class.forName(className)
                val f = if (0 != 0) {
                    c.getField(fieldName)
                } else {
                    // Reading declared fields reaches non-public ones, which is why accessibility
                    // is switched on before the read.
                    c.getDeclaredField(fieldName)
                }
                f.isAccessible = true
                // get(null) reads a static field; an instance field would throw here, and the
                // catch then leaves result null.
                result = f.get(null)
            } catch (e: Throwable) {
                // a failed lookup leaves the result null
            }
            // A field holding a value that is not a SharedService makes this cast throw
            // ClassCastException, outside the try.
            return result as SharedService?
        }

        @JvmStatic
        fun decodeText(s: String, k1: Short, k2: Short): String {
            // Each code point passes through its codec, is shifted down by (position * k2) xor k1
            // and mapped back; for position 2 with k2 = 3 and k1 = 5 the shift is 6 xor 5 = 3.
            val buf = IntArray(s.length)
            var n = 0
            val it = CharReader(s)
            while (it.hasNext()) {
                val cp = it.nextChar()
                val codec = CharCodec.forCode(cp)
                val value = codec.encodedLength(cp)
                val step = n * k2.toInt()
                buf[n] = codec.mapChar(value - (step xor k1.toInt()))
                n++
            }
            // Only the n filled slots become the resulting string.
            return String(buf, 0, n)
        }

        // The operation is picked by the code modulo a runtime key.
        @JvmStatic
        fun dispatchStatic(code: Int, vararg args: Any?): Any? = when (code % (0x3A11B7A xor ConstantsA.getSeed())) {
            3 -> {
                val bytes = args[0] as ByteArray
                val d = args[1] as MutableCollection<Any?>
                // Bytes are boxed as they are added, and the passed collection itself is returned,
                // so the caller sees it mutated.
                for (b in bytes) {
                    d.add(b)
                }
                d
            }
            // Uses the natural logarithm, so zero gives negative infinity before the division and
            // negative input gives NaN.
            4 -> (kotlin.math.ln((args[0] as Float).toDouble()) / MathConstants.logDivisor).toFloat()
            5 -> {
                val chars = args[0] as CharArray
                val d = args[1] as MutableCollection<Any?>
                val pred = args[2] as (Char) -> Boolean
                for (ch in chars) {
                    // Keeps the chars the predicate rejects, the inverse of a filter.
                    if (!pred(ch)) d.add(ch)
                }
                d
            }
            7 -> {
                val chars = args[0] as CharArray
                val comparator = args[1] as Comparator<Any?>
                // An empty array gives null instead of throwing.
                if (chars.isEmpty()) {
                    null
                } else {
                    var min = chars[0]
                    for (index in IntRange(1, ArrayBoundsDispatcher.dispatch(210626, chars) as Int)) {
                        val ch = chars[index]
                        // Strict comparison keeps the first of equal minimums.
                        if (comparator.compare(min, ch) > 0) {
                            min = ch
                        }
                    }
                    min
                }
            }
            8 -> {
                val first = args[0] as Iterable<Any?>
                val second = args[1] as Iterable<Any?>
                // The set built from first receives every element of second and is returned.
                val set = IterableOps.toMutableSet(first)
                set.addAll(second)
                set
            }
            else -> null
        }
    }
}
