/*
 * Steps an int from start toward end by step, and its companion runs helpers over arrays,
 * sequences, iterables and long progressions, each chosen by an integer code. hasNext and nextInt
 * pass fixed codes to dispatchMember. dispatchMember takes the code modulo (0x3A11B7A xor
 * SeedState.value()), so the seed decides which branch matches. Iteration state lives in the
 * hasNext and next fields, and only the stepping branch changes it.
 */
package app.flow

import kotlin.random.Random

class IntRangeIterator(start: Int, end: Int, val step: Int) : IntIterator() {
    val last = end
    /**
     * A range is empty when start lies past end in the step's direction: start 1, end 3, step 1
     * gives true, while start 5, end 3, step 1 gives false.
     */
    var hasNext = if (step > 0) start <= last else start >= last
    /**
     * On an empty range next is set to end, so the first stepping call sees next == last with
     * hasNext false and throws.
     */
    var next = if (hasNext) start else end

    override fun hasNext(): Boolean {
        return dispatchMember(45590) as Boolean
    }

    override fun nextInt(): Int {
        return dispatchMember(83456) as Int
    }

    /**
     * Forwards any code to dispatchMember, whose branches never read the arguments.
     */
    fun νǗ(i: Int, vararg os: Any?): Any? {
        return dispatchMember(i, *os)
    }

    // Operation codes are reduced by a runtime seed before being matched
    private fun dispatchMember(op: Int, vararg args: Any?): Any? {
        // Kotlin's % keeps the dividend's sign, so a negative code gives a zero or negative
        // remainder.
        val reduced = op % (0x3A11B7A xor SeedState.value())
        return when (reduced) {
            1876 -> {
                hasNext
            }
            // Returns the current value and advances next by step until it equals last, then
            // clears hasNext instead: start 0, end 6, step 2 yields 0, 2, 4, 6, and a fifth call
            // throws.
            2 -> {
                val value = next
                if (value == last) {
                    if (!hasNext) throw NoSuchElementException()
                    hasNext = false
                } else {
                    next = value + step
                }
                value
            }
            else -> null
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatch(op: Int, vararg args: Any?): Any? = when (op % (0x3A11B7A xor SeedState.value())) {
            // Stores each short under the key its selector returns, so a later equal key replaces
            // the earlier entry, and returns the same destination map.
            4 -> {
                val _this = args[0] as ShortArray
                val destination = args[1] as MutableMap<Any?, Any?>
                val keySelector = args[2] as (Short) -> Any?
                for (t in _this) {
                    destination.put(keySelector(t), t)
                }
                destination
            }
            5 -> {
                val _this = args[0] as ByteArray
                val transform = args[1] as (Byte) -> Any?
                val list = ArrayList<Any?>(_this.size)
                for (it in _this) {
                    list.add(transform(it))
                }
                list
            }
            6 -> {
                val _this = args[0] as Sequence<Any?>
                val transform = args[1] as (Any?) -> Any?
                val sourceMode = SourceMode.DEFAULT
                TransformedSequence(_this, transform, sourceMode)
            }
            // Sorting the boxed copy uses Double.compareTo, so -0.0 precedes 0.0 and NaN sorts
            // last, and the input array stays unchanged.
            7 -> {
                val _this = args[0] as DoubleArray
                val boxed = _this.toTypedArray()
                boxed.sort()
                boxed.asList()
            }
            8 -> {
                // Backing storage of a ULongArray
                val _this = args[0] as LongArray
                // nextInt(size) picks an index from 0 until size, which is why an empty array must
                // throw first.
                val random = args[1] as Random
                if (_this.isEmpty()) {
                    val message = MessageDecoder.decode("", (SeedSourceFive.value() xor 0x1F36).toShort(), (SeedSourceFive.value() xor 0x1EA7).toShort())
                    throw NoSuchElementException(message)
                }
                _this[random.nextInt(_this.size)]
            }
            9 -> {
                // Runs action on each item only for its effects and returns null.
                val _this = args[0] as Iterable<Any?>
                val action = args[1] as (Any?) -> Any?
                for (item in _this) {
                    action(item)
                }
                null
            }
            // A non-empty progression returns its first element, e.g. 5 for 5 downTo 1, while an
            // empty one such as 1..0 throws with its string form inside the message.
            10 -> {
                val progression = args[0] as LongProgression
                if (!progression.isEmpty()) {
                    progression.first
                } else {
                    // Decodes the text placed before the progression in the message
                    val prefixShift = (SeedSourceSix.value() xor 0x3713).toShort().toInt()
                    val prefixOffset = (SeedSourceSix.value() xor 0x4B98).toShort().toInt()
                    val prefixCodes = IntArray("".length)
                    val prefixReader = CharReader("")
                    var prefixLength = 0
                    while (prefixReader.hasNext()) {
                        val c = prefixReader.nextCodePoint()
                        val cls = CharCodec.forCode(c)
                        val code = cls.encodedLength(c)
                        prefixCodes[prefixLength] = cls.mapChar(code - (prefixShift + prefixLength) - prefixOffset)
                        prefixLength++
                    }
                    val builder = StringBuilder().append(String(prefixCodes, 0, prefixLength)).append(progression)

                    // Decodes the text placed after the progression in the message
                    val suffixKey = (SeedSourceFive.value() xor 0x33BA).toShort().toInt()
                    val suffixCodes = IntArray("".length)
                    val suffixReader = CharReader("")
                    var suffixLength = 0
                    while (suffixReader.hasNext()) {
                        val c = suffixReader.nextCodePoint()
                        val cls = CharCodec.forCode(c)
                        val code = cls.encodedLength(c)
                        val doubled = suffixKey + suffixKey
                        suffixCodes[suffixLength] = cls.mapChar(code - (doubled + suffixLength))
                        suffixLength++
                    }
                    val message = builder.append(String(suffixCodes, 0, suffixLength)).toString()
                    throw NoSuchElementException(message)
                }
            }
            else -> null
        }
    }
}
