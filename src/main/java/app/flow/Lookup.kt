/*
 * Iterates a byte array as unsigned bytes and adds static helpers for minimum, takeWhile,
 * filterNot, set union and text decoding. hasNext, next and remove each pass a fixed id to
 * dispatch. Dispatch reduces that id modulo a value derived from SeedState.seed() and selects a
 * case from the remainder. The mutable position is the only state shared between the iterator
 * cases.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

class Lookup(
    @JvmField val bytes: ByteArray,
) : MutableIterator<UByte> {

    /**
     * Index of the next byte to return. It ranges from 0 to bytes.size, and reaching bytes.size
     * means the iteration is exhausted.
     */
    @JvmField
    var position = 0

    // Routes the iterator operations by id: 1876 = hasNext, 2213 = next, 3179 = remove
    fun dispatch(_dispatchId: Int, vararg _dispatchParams: Any): Any? =
        when (_dispatchId % (0x3a11b7a xor SeedState.seed())) {
            // The bounds check comes before the increment, so an exhausted iterator throws with
            // the current position as the message and does not move past the end.
            2213 -> {
                val index = position
                if (index >= bytes.size) throw java.util.NoSuchElementException(position.toString())
                position = index + 1
                // Reinterprets the signed byte as unsigned, so -1 becomes 255.
                bytes[index].toUByte()
            }
            // This case ends by throwing UnsupportedOperationException whatever the loop builds,
            // so removal through it never succeeds.
            3179 -> {
                val keyBase = (MessageSeed.seed() xor 0x702).toShort()
                val keyStep = (MessageSeed.seed() xor 0x48cb).toShort()
                val buf = IntArray("".length)
                val reader = CharReader("")
                var pos = 0
                while (reader.hasNext()) {
                    val originalCode = reader.nextChar()
                    val charClass = CharCodec.forCode(originalCode)
                    val origLen = charClass.encodedLength(originalCode)
                    val table = KeyTable.keys
                    val tableKey = table[pos % table.size]
                    val offset = pos * keyStep + keyBase
                    buf[pos] = charClass.mapChar(origLen - (offset xor tableKey.toInt()))
                    // Adding the low bit to the value with its low bit set gives pos + 1, for
                    // example 2 gives 0 + 3 = 3 and 3 gives 1 + 3 = 4.
                    pos = (pos and 1) + (pos or 1) // pos++
                }
                throw java.lang.UnsupportedOperationException(String(buf, 0, pos))
            }
            1876 -> position < bytes.size
            else -> null
        }

    override fun hasNext(): Boolean =
        dispatch(367484) as Boolean

    override fun next(): UByte =
        dispatch(41953) as UByte

    override fun remove() {
        dispatch(348917)
    }

    companion object {
        // Shared helpers by id: 2 = set plus array, 3 = minimum, 4 = filterNot, 6 = takeWhile
        @JvmStatic
        fun dispatchShared(_dispatchId: Int, vararg _dispatchParams: Any): Any? =
            when (_dispatchId % (0x3a11b7a xor SeedState.seed())) {
                // This is a linear scan that throws on an empty array. It replaces min only when
                // min is strictly greater, so the first of equal minima is kept.
                3 -> {
                    val it = _dispatchParams[0] as Array<Comparable<Any>>
                    if (it.size == 0) throw NoSuchElementException()
                    var min = it[0]
                    for (i in 1..it.lastIndex) {
                        val e = it[i]
                        if (min.compareTo(e) > 0) min = e
                    }
                    min
                }
                // Elements are copied until the predicate first returns false, and nothing after
                // that element is looked at.
                6 -> {
                    val filterTo = _dispatchParams[0] as BooleanArray
                    val predicate = _dispatchParams[1] as Function1<Boolean, Boolean>
                    val result = ArrayList<Boolean>()
                    for (e2 in filterTo) {
                        if (predicate(e2)) result.add(e2) else break
                    }
                    result
                }
                // Keeps every element for which the predicate returns false, in array order.
                4 -> {
                    val filterTo = _dispatchParams[0] as BooleanArray
                    val predicate = _dispatchParams[1] as Function1<Boolean, Boolean>
                    val result = ArrayList<Boolean>()
                    for (e1 in filterTo) {
                        if (!predicate(e1)) result.add(e1)
                    }
                    result
                }
                // The set's elements come first and the array's follow, in insertion order.
                // Duplicates are dropped, and the capacity is sized for the combined count.
                2 -> {
                    val elements = _dispatchParams[0] as Set<Any?>
                    val plus = _dispatchParams[1] as Array<Any?>
                    val result = LinkedHashSet<Any?>(mapCapacity(elements.size + plus.size))
                    result.addAll(elements)
                    result.addAll(plus)
                    result
                }
                else -> null
            }

        // String-hiding decoder with two keys: hands back the text it is given, undecoded (GUIDE.md).
        @JvmStatic
        fun decode(encoded: String, key: Short, step: Short): String = encoded

        @JvmStatic
        fun decodeString(encoded: String, key: Short): String {
            // Each read character fills one slot. The slot count pos is passed to the String
            // constructor, so only the filled code points form the result.
            val buf = IntArray(encoded.length)
            val reader = CharReader(encoded)
            var pos = 0
            while (reader.hasNext()) {
                val originalCode = reader.nextChar()
                val charClass = CharCodec.forCode(originalCode)
                val origLen = charClass.encodedLength(originalCode)
                // Each character is shifted by three times the key plus its position
                val shift = key + key + key + pos
                buf[pos] = charClass.mapChar(shift + origLen)
                pos++
            }
            return String(buf, 0, pos)
        }
    }
}
