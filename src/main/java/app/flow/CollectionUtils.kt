/*
 * Two dispatchers map an integer operation code to a small collection or range helper: the static
 * dispatchOps in the companion, and the private dispatchChecks that run exposes. Both reduce the
 * code modulo 0x3a11b7a xor SeedSource.value(), so which case runs depends on that value at call
 * time, and a remainder with no case returns null. Arguments arrive as an untyped vararg and are
 * cast per case, so a wrong type or count fails with a cast or index exception. The check cases
 * return null when the indices pass and otherwise throw, with messages built from the indices and
 * pieces decoded per character.
 */
package app.flow

class CollectionUtils {
    companion object {
        @JvmField var zeroValue = 0.0
        @JvmField var emptyText = ""

        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic fun dispatchOps(op: Int, vararg a: Any?): Any? {
            when (op % (0x3a11b7a xor SeedSource.value())) {
                9 -> {
                    val arr = a[0] as Array<Any?>
                    val keySelector = a[1] as Function1<Any?, Any?>
                    val valueTransform = a[2] as Function1<Any?, Any?>
                    // Builds a map from each element's key to its transformed value; with
                    // duplicate keys the later element's value replaces the earlier one.
                    return arr.associateBy(keySelector, valueTransform)
                }
                10 -> {
                    val start = a[0] as Char
                    val end = a[1] as Char
                    // Descending progression with step -1, so 'e','a' yields e, d, c, b, a, while
                    // start below end gives an empty progression.
                    return CharProgression.fromClosedRange(start, end, -1)
                }
                11 -> {
                    val arr = a[0] as Array<Any?>
                    val keySelector = a[1] as Function1<Any?, Any?>
                    // Arrays of zero or one element are already ordered, so only longer ones go to
                    // ChecksumRecorder.sortWith, ordered by each element's key; null is returned
                    // either way.
                    if (arr.size > 1)
                        ChecksumRecorder.sortWith(arr, compareBy(keySelector as (Any?) -> Comparable<*>?))
                    return null
                }
                12 -> {
                    val arr = a[0] as BooleanArray
                    val targetVal = a[1] as Boolean
                    // 0xFFFFFFFF.toInt() is -1, so the left term is -1 and the right is size,
                    // giving size - 1; for size 4 that is 3, and for an empty array -1 skips the
                    // search.
                    var idx = (0xFFFFFFFF.toInt() or arr.size) + (arr.size and 0.inv())
                    val missing = -1
                    if (idx >= 0) {
                        while (true) {
                            // idx - 1, added bit by bit
                            var carry = -1
                            var i = idx
                            // Each pass keeps the carry-free bits in i and moves the shared bits
                            // left as the new carry, stopping once no carry remains.
                            while (carry != 0) {
                                val sum = i xor carry
                                carry = (i and carry) shl 1
                                i = sum
                            }
                            // Scans from the last index down, so the highest matching index is
                            // returned; for [true, false, true] and target true the result is 2.
                            if (targetVal == arr[idx]) {
                                return idx
                            }
                            // Once the decremented index is negative, every slot has been checked
                            // and -1 is returned.
                            if (i < 0) break
                            idx = i
                        }
                    }
                    return missing
                }
                13 -> {
                    // The longs are compared as unsigned, so -1L ranks as the largest value and
                    // [-1, 5] gives 5; the result is a ULong and an empty array gives null.
                    val arr = (a[0] as LongArray).asULongArray()
                    if (arr.isEmpty()) return null
                    var minVal = arr[0]
                    for (j in 1..arr.lastIndex) {
                        val candidate = arr[j]
                        if (minVal > candidate) minVal = candidate
                    }
                    return minVal
                }
                14 -> {
                    val list = a[0]
                    val seq = list as Sequence<*>
                    // The distinct sequence is lazy and keeps the first occurrence of each element
                    // in order.
                    return seq.distinct()
                }
            }
            return null
        }
    }

    /**
     * Check cases either return null or throw, while case 5 returns a Boolean.
     */
    private fun dispatchChecks(opCode: Int, vararg params: Any?): Any? {
        when (opCode % (0x3a11b7a xor SeedSource.value())) {
            1 -> {
                val index2 = params[0] as Int
                val index = params[1] as Int
                val size = params[2] as Int
                val cipherName = SaltSource.value()
                val transform = TextDecoder.decode("", (cipherName xor 0x31e4).toShort())

                // The outer bounds are tested before the ordering of the two indices, so index2 =
                // 2, index = 5, size = 4 throws IndexOutOfBoundsException, not
                // IllegalArgumentException.
                if (index2 < 0 || index > size) {
                    val builder = StringBuilder().append(transform).append(index2)
                    // decodes the next message part
                    val seed = (PepperSource.value() xor 0x2bcd).toShort().toInt()
                    val step = (PepperSource.value() xor 0x676b).toShort().toInt()
                    val codes = IntArray("".length)
                    val cursor = CharReader("")
                    var count = 0
                    while (cursor.hasNext()) {
                        val ch = cursor.next()
                        val map = CharCodec.forChar(ch)
                        val code = map.decode(ch)
                        // Each character is decoded to a code, shifted by its position times step
                        // xor seed, and re-encoded; the results fill codes up to count.
                        val product = count * step
                        codes[count] = map.encode(code - (product xor seed))
                        count++
                    }
                    val builder1 = builder.append(String(codes, 0, count)).append(index)
                    val key = (SeedSource.value() xor 0x2c92).toShort().toInt()
                    val codes1 = IntArray("".length)
                    val cursor1 = CharReader("")
                    var count1 = 0
                    while (cursor1.hasNext()) {
                        val ch = cursor1.next()
                        val map = CharCodec.forChar(ch)
                        val code = map.decode(ch)
                        codes1[count1] = map.encode(key + count1 + code)
                        count1++
                    }
                    val errorMsg = builder1.append(String(codes1, 0, count1)).append(size).toString()
                    throw IndexOutOfBoundsException(errorMsg)
                }

                // Within bounds, a start past the end, such as 3 and 1, throws
                // IllegalArgumentException naming both values.
                if (index2 > index) {
                    val first = MaskSource.value()
                    val second = MaskSource.value()
                    val msg = transform + index2 + LabelDecoder.decode("",
                        (first xor -3413).toShort(),
                        (second xor -30999).toShort()) + index
                    throw IllegalArgumentException(msg)
                }
                return null
            }
            2 -> {
                val idx = params[0] as Int
                val s = params[1] as Int
                // The index must lie in 0 until s: with s = 3, index 2 returns null and index 3
                // throws.
                if (idx >= 0) {
                    if (idx < s) {
                        return null
                    }
                }
                val prefix = MessageDecoder.decode("", (NonceSource.value() xor 0x3a89).toShort())
                val first = (TweakSource.value() xor 0x623f).toShort()
                val second = TweakSource.value()
                val errMsg = prefix + idx + NoteDecoder.decode("",
                    first,
                    (second xor 0x36c7).toShort()) + s
                throw IndexOutOfBoundsException(errMsg)
            }
            3 -> {
                val idx = params[0] as Int
                val bound = params[1] as Int
                // The upper bound is inclusive, so idx equal to bound returns null, which suits
                // positions at the end of a range.
                if (idx >= 0 && idx <= bound) {
                    return null
                }
                val builder = StringBuilder()
                // decodes the message prefix
                val key = (SaltSource.value() xor 0x1399).toShort().toInt()
                val codes = IntArray("".length)
                val cursor = CharReader("")
                var count = 0
                while (cursor.hasNext()) {
                    val ch = cursor.next()
                    val map = CharCodec.forChar(ch)
                    val code = map.decode(ch)
                    // The offset is three times key plus the character's position, added to its
                    // decoded code.
                    codes[count] = map.encode(key + key + key + count + code)
                    count++
                }
                val builder1 = builder.append(String(codes, 0, count)).append(idx)
                // The second part uses twice key1 plus the position as its offset.
                val key1 = (ShiftSource.value() xor -11496).toShort().toInt()
                val codes1 = IntArray("".length)
                val cursor1 = CharReader("")
                var count1 = 0
                while (cursor1.hasNext()) {
                    val ch = cursor1.next()
                    val map = CharCodec.forChar(ch)
                    codes1[count1] = map.encode(key1 + key1 + count1 + map.decode(ch))
                    count1++
                }
                val msg = builder1.append(String(codes1, 0, count1)).append(bound).toString()
                throw IndexOutOfBoundsException(msg)
            }
            4 -> {
                val firstIdx = params[0] as Int
                val secondIdx = params[1] as Int
                val thirdIdx = params[2] as Int
                val transComplex = PhraseDecoder.decode("", (BiasSource.value() xor -24443).toShort())

                // Same order as case 1: outer bounds first, then the start-after-end check below.
                if (firstIdx < 0 || secondIdx > thirdIdx) {
                    val builder = StringBuilder().append(transComplex).append(firstIdx)
                    val saltKey = SaltSource.value()
                    val builder1 = builder.append(TokenDecoder.decode("",
                        (saltKey xor 0x641a).toShort())).append(secondIdx)
                    // decodes the last message part
                    val seed = (TweakSource.value() xor 0x49a1).toShort().toInt()
                    val step = (TweakSource.value() xor 0x78ff).toShort().toInt()
                    val codes = IntArray("".length)
                    val cursor = CharReader("")
                    var count = 0
                    while (cursor.hasNext()) {
                        val ch = cursor.next()
                        val map = CharCodec.forChar(ch)
                        val code = map.decode(ch)
                        // The position times step, xor seed, is added to each decoded code.
                        val mixed = (count * step) xor seed
                        codes[count] = map.encode(mixed + code)
                        count++
                    }
                    val exceptionMsg = builder1.append(String(codes, 0, count)).append(thirdIdx).toString()
                    throw IndexOutOfBoundsException(exceptionMsg)
                }
                if (firstIdx > secondIdx) {
                    val first = NonceSource.value()
                    val second = NonceSource.value()
                    val illegalMsg = transComplex + firstIdx + WordDecoder.decode("",
                        (first xor 0x186f).toShort(),
                        (second xor 0x57a4).toShort()) + secondIdx
                    throw IllegalArgumentException(illegalMsg)
                }
                return null
            }
            5 -> {
                val colA = params[0] as Collection<*>
                val colB = params[1] as Collection<*>
                var result = false
                // Collections of different sizes are unequal without iterating, while two empty
                // ones count as equal.
                if (colA.size == colB.size) {
                    val iterB = colB.iterator()
                    val iterA = colA.iterator()
                    while (true) {
                        val hasNextA = iterA.hasNext()
                        if (!hasNextA) {
                            result = true
                            break
                        }
                        val itemA = iterA.next()
                        // iterB is advanced only in step with iterA, and the sizes match, so it
                        // yields an element for each one iterA yields.
                        val itemB = iterB.next()
                        // Kotlin's != calls equals and handles nulls, so a null matches only a
                        // null at the same position.
                        if (itemA != itemB) {
                            result = false
                            break
                        }
                    }
                }
                return result
            }
        }
        return null
    }

    /**
     * The public entry passes the arguments on unchanged by spreading them into dispatchChecks.
     */
    fun run(opCode: Int, vararg params: Any?): Any? {
        return dispatchChecks(opCode, *params)
    }
}
