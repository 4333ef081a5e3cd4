/*
 * Provides a LongIterator over a fixed LongArray, plus static helpers in the companion. hasNext
 * and nextLong both go through one selector-based dispatcher that shares a single cursor, index,
 * and only nextLong moves it. mixKey folds its inputs with values from several seed providers and
 * builds a class name and a method name from decoded characters. It then calls that static int
 * method reflectively and XORs the result into the given value. staticDispatch groups small array
 * and collection utilities, chosen by the remainder of the selector.
 */
package app.flow

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.NoSuchElementException
import kotlin.collections.LongIterator

class MixHashB(@JvmField val values: LongArray) : LongIterator() {
    /**
     * Position of the next element to return. It equals values.size once the iterator is
     * exhausted, and a failed nextLong puts it back to that value.
     */
    @JvmField
    var index: Int = 0

    private fun iteratorDispatch(selector: Int, vararg args: Any?): Any? {
        // The case is picked by the remainder of selector divided by a value derived from
        // ConstantsB2, and a remainder with no matching case yields null.
        val caseId = selector % (ConstantsB2.value() xor 0x3a11b7a)
        val result: Any?
        when (caseId) {
            2 -> {
                // nextLong
                val next: Long
                try {
                    val array = this.values
                    val current = this.index
                    // The index is advanced before the read, so an out-of-range read must undo it
                    // in the catch block.
                    index = current + 1
                    next = array[current]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // Undoing the advance keeps index at values.size on repeated calls past the
                    // end. With values [10, 20], the third call raises index to 3, fails, resets
                    // it to 2 and throws NoSuchElementException.
                    index--
                    throw NoSuchElementException(e.message)
                }
                result = next
                return result
            }
            1876 -> {
                // hasNext
                result = (this.index < this.values.size)
                return result
            }
        }
        return null
    }

    /**
     * The fixed selectors here must reduce to cases 1876 and 2, or the unchecked casts on the null
     * result fail.
     */
    override fun hasNext(): Boolean = (iteratorDispatch(164810) as Boolean)

    override fun nextLong(): Long = (iteratorDispatch(190754) as Long)

    fun dispatch(selector: Int, vararg args: Any?): Any? = (iteratorDispatch(selector, *args))

    companion object {
        // Derives an int from the given values by calling a method that is looked up reflectively.
        @JvmStatic
        @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class)
        fun mixKey(value: Int, bits: Long): Int {
            // This has the form -1 - ((-1 - c) or (-1 - bits)), which equals c and bits because -1
            // - x is inv(x). low keeps the lower 32 bits of that AND.
            val low = (-1L - ((-1L - (((1656590827315085982L.inv() and 0x7b62b18cd1b5bc7dL) or
                (8890863832754666621L.inv() and 0x16fd64949849429eL)) xor 0x6d9fd51849fcfe1cL)) or (-1L - bits))).toInt()
            val salt = HashSeed.value() xor 0x4ccc6ada
            // (inv(low) and salt) or (inv(salt) and low) is low xor salt.
            val mixed = (low.inv() and salt) or (salt.inv() and low)
            val keyMask = (0x428972a4 or 0x428976bd) and (1116304036.inv() or 1116305085.inv())
            val seed = ConstantProvider485.value()
            // (seed or m) and (inv(seed) or inv(m)) is another form of seed xor m, and the key is
            // truncated to 16 bits.
            val radixKey = ((seed or keyMask) and (seed.inv() or keyMask.inv())).toShort()
            val radixCodes = IntArray("".length)
            val radixReader = CharReader("")
            var radixCount = 0
            // Each code point is decoded, lowered by the key XORed with its position, and
            // re-encoded. The resulting codes form the digit text parsed below.
            while (radixReader.hasMore()) {
                val codePoint = radixReader.nextCodePoint()
                val codec = CharCodec.of(codePoint)
                radixCodes[radixCount] = codec.encode(codec.decode(codePoint) -
                    ((radixCount.inv() and radixKey.toInt()) or (radixKey.toInt().inv() and radixCount)))
                radixCount++
            }
            val radixText = String(radixCodes, 0, radixCount)
            val radixSeed = RadixSeed.value()
            // This reduces to (parsed and 15) + 1, so the radix lies in 1..16.
            val radix = (-1 - ((-1 - Integer.parseInt(radixText, (923794089.inv() and radixSeed) or (radixSeed.inv() and 0x370ffaa9))) or (-1 - 15))) + 1
            val shiftSeed = ShiftSeed.value()
            val shiftMask = 0x39e22bea xor 0xedac6bfe.toInt()
            val shiftKey = (shiftSeed or shiftMask) and (shiftSeed.inv() or shiftMask.inv())
            val baseSeed = ConstantsB2.value()
            val baseMask = 0x777f65f3 xor 0x74de095f
            val offsetSeed = OffsetSeed.value()
            val offsetKey = ((shiftKey.inv() and offsetSeed) or (offsetSeed.inv() and shiftKey)).toShort()
            val stepKey = (OffsetSeed.value() xor ((baseMask.inv() and baseSeed) or (baseSeed.inv() and baseMask))).toShort()
            val shiftCodes = IntArray("".length)
            val shiftReader = CharReader("")
            var shiftCount = 0
            while (shiftReader.hasMore()) {
                val codePoint = shiftReader.nextCodePoint()
                val codec = CharCodec.of(codePoint)
                // The shift depends on position: subtract offsetKey plus the position, then
                // stepKey.
                shiftCodes[shiftCount] = codec.encode(codec.decode(codePoint) - (offsetKey + shiftCount) - stepKey)
                shiftCount++
            }
            // Only the bits from position 18 upward of the parsed number remain, and they become
            // the shift used in the polynomial below.
            val shift = Integer.parseInt(String(shiftCodes, 0, shiftCount), radix) shr 18
            val squared = mixed * mixed
            // Int arithmetic wraps on overflow. For example, mixed = 1 and shift = 0 give 1 + 1 +
            // 0 + 4 * 1 = 6.
            val argument = squared + mixed + shift * mixed * (mixed shl 2) + (mixed shl 2) * (mixed shl shift)
            val classKey = (ConstantProvider485.value() xor ((1906819863.inv() and 0x71a7d80f) or (1906825231.inv() and 0x71a7c317))).toShort()
            val classCodes = IntArray("".length)
            val classReader = CharReader("")
            var classCount = 0
            while (classReader.hasMore()) {
                val codePoint = classReader.nextCodePoint()
                val codec = CharCodec.of(codePoint)
                // Each code is lowered by twice classKey plus its position.
                classCodes[classCount] = codec.encode(codec.decode(codePoint) - (classKey + classKey + classCount))
                classCount++
            }
            // If the decoded name does not resolve, Class.forName throws ClassNotFoundException,
            // which the @Throws annotation declares.
            val target = Class.forName(String(classCodes, 0, classCount))
            val parameterTypes = arrayOf<Class<*>>(Integer.TYPE)
            val arguments = arrayOf<Any?>(argument)
            val nameMask = 0x78f01bbf xor 0x78f05d6c
            val stepMask = ConstantsB2.value() xor ((0x56ec36f6 or 0x554d3c56) and (1458321142.inv() or 1431125078.inv()))
            val nameSeed = ConstantProvider485.value()
            val nameKey = ((nameMask.inv() and nameSeed) or (nameSeed.inv() and nameMask)).toShort()
            val stepSeed = ConstantProvider485.value()
            val nameStep = ((stepMask.inv() and stepSeed) or (stepSeed.inv() and stepMask)).toShort()
            val nameCodes = IntArray("".length)
            val nameReader = CharReader("")
            var nameCount = 0
            while (nameReader.hasMore()) {
                val codePoint = nameReader.nextCodePoint()
                val codec = CharCodec.of(codePoint)
                val decoded = codec.decode(codePoint)
                // In this loop the per-character offset is added rather than subtracted: the
                // position times nameStep, XORed with nameKey.
                val offset = (nameCount * nameStep) xor nameKey.toInt()
                nameCodes[nameCount] = codec.encode(offset + decoded)
                nameCount++
            }
            // getDeclaredMethod finds only methods the class declares itself, so an inherited
            // method taking one int would not be found.
            val declaredMethod: Method = target.getDeclaredMethod(String(nameCodes, 0, nameCount), *parameterTypes)
            val invoked: Any? = try {
                declaredMethod.isAccessible = true
                // A null receiver means the target method has to be static.
                declaredMethod.invoke(null, *arguments)
            } catch (e: InvocationTargetException) {
                // The wrapped exception is rethrown unwrapped, so callers see the invoked method's
                // own failure.
                throw e.cause!!
            }
            // The invoked method must return an Int, or this cast throws ClassCastException.
            return value xor (invoked as Int)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun staticDispatch(selector: Int, vararg args: Any?): Any? {
            val result: Any?
            when (selector % (0x3a11b7a xor ConstantsB2.value())) {
                4 -> {
                    // smallest element or null
                    val comparables = args[0] as Array<Comparable<Any?>>
                    // An empty array yields null instead of throwing.
                    if (comparables.isEmpty()) {
                        result = null
                    } else {
                        var smallest = comparables[0]
                        for (position in 1..comparables.lastIndex) {
                            val candidate = comparables[position]
                            // The strict greater-than keeps the first of equal minima. For
                            // example, [3, 1, 2] gives 1.
                            if (smallest.compareTo(candidate) > 0) {
                                smallest = candidate
                            }
                        }
                        result = smallest
                    }
                }
                6 -> {
                    // sum of short values
                    var sum = 0
                    for (number in args[0] as Iterable<Number>) {
                        // Each number is narrowed to Short before it is added, so 70000
                        // contributes 4464 (70000 - 65536). The Int sum itself can still overflow.
                        sum += number.toShort()
                    }
                    result = sum
                }
                7 -> {
                    // smallest byte
                    var smallest = args[0] as Byte
                    val bytes = args[1] as ByteArray
                    for (b in bytes) {
                        // args[0] is the starting minimum. A start of 5 with bytes [7, -2] gives
                        // -2, and an empty array returns the start unchanged.
                        smallest = Math.min(smallest.toInt(), b.toInt()).toByte()
                    }
                    result = smallest
                }
                8 -> {
                    // filterIndexedTo
                    val chars = args[0] as CharArray
                    val destination = args[1] as MutableCollection<Char>
                    // The same destination collection is returned, with the matching chars
                    // appended to it.
                    result = destination
                    val predicate = args[2] as (Int, Char) -> Boolean
                    var position = 0
                    for (c in chars) {
                        val next = position + 1
                        // The predicate receives each zero-based index with its char. Keeping even
                        // indexes of ['a', 'b', 'c'] adds 'a' and 'c'.
                        if (predicate(position, c)) {
                            destination.add(c)
                        }
                        position = next
                    }
                }
                10 -> {
                    // takeLastWhile
                    val chars = args[0] as CharArray
                    val predicate = args[1] as (Char) -> Boolean
                    var position = chars.lastIndex
                    // The scan runs from the end toward index 0 and stops at the first char that
                    // fails the predicate.
                    while (-1 < position) {
                        if (!predicate(chars[position])) {
                            val count = position + 1
                            if (count >= 0) {
                                // The chars after the failing one are kept. ['a', '1', '2'] with
                                // isDigit fails at 0, so count is 1 and the last 2 chars, ['1',
                                // '2'], are returned.
                                return chars.takeLast((chars.size - count).coerceAtLeast(0))
                            }
                            val messageSeed = ConstantProvider485.value()
                            val prefix = MessageDecoder.decode("",
                                ((23508.inv() and messageSeed) or (messageSeed.inv() and 0x5bd4)).toShort())
                            val firstSeed = HashSeed.value()
                            val secondSeed = HashSeed.value()
                            val message = prefix + count + TextDecoder.decode("",
                                (((-8280).inv() and firstSeed) or (firstSeed.inv() and 0x2057.inv())).toShort(),
                                ((secondSeed or 0xffff9592.toInt()) and (secondSeed.inv() or (-27246).inv())).toShort())
                            throw IllegalArgumentException(message)
                        }
                        position--
                    }
                    // Every char matched, so the whole array is returned as a list.
                    result = chars.toList()
                }
                else -> return null
            }
            return result
        }
    }
}
