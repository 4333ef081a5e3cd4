/*
 * Iterates over lines read one at a time from the reader of a LineSequence, buffering one line
 * ahead. hasNext reads only when nothing is buffered and the end has not been seen; it stores the
 * line in nextLine, or sets finished once readLine returns null. next calls hasNext itself, then
 * hands over the buffered line and clears it. remove throws UnsupportedOperationException. The
 * companion adds a static dispatcher of collection helpers, an exact tag comparison and a routine
 * that builds a message and reports it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.util.NoSuchElementException

class LineIterator(@JvmField val reader: LineSequence) : MutableIterator<String> {

    /**
     * One-line lookahead, where null means nothing is buffered.
     */
    @JvmField
    var nextLine: String? = null

    /**
     * Once set, readLine is not called again, so hasNext stays false after the end without
     * touching the reader.
     */
    @JvmField
    var finished: Boolean = false

    private fun dispatchIterator(state: Int, vararg values: Any?): Any? =
        when (state % (0x3a11b7a xor DispatchSeed.seed())) {
            1876 -> {
                if (nextLine == null && !finished) {
                    nextLine = reader.reader.readLine()
                    if (nextLine == null) finished = true
                }
                nextLine != null
            }
            2213 -> {
                // Calling next after the last line throws NoSuchElementException.
                if (!hasNext()) throw NoSuchElementException()
                // Clearing the buffer makes the following hasNext read a fresh line.
                nextLine!!.also { nextLine = null }
            }
            3179 -> {
                // Decodes the message for the unsupported removal.
                val shift = (LineSeed.seed() xor 0xffffcfec.toInt()).toShort().toInt()
                val codes = IntArray("".length)
                val codeReader = CharReader("")
                var count = 0
                while (codeReader.hasMore()) {
                    val codePoint = codeReader.nextCodePoint()
                    val codec = CharCodec.forCodePoint(codePoint)
                    val value = codec.toValue(codePoint)
                    // Each code point is lowered by twice the shift plus its own position.
                    val offset = shift + shift
                    codes[count] = codec.fromValue(value - (offset + count))
                    count++
                }
                throw UnsupportedOperationException(String(codes, 0, count))
            }
            else -> null
        }

    override operator fun hasNext(): Boolean = dispatchIterator(387354) as Boolean
    override operator fun next(): String = dispatchIterator(85667) as String
    override fun remove() {
        dispatchIterator(110477)
    }

    fun dispatch(state: Int, vararg values: Any?): Any? = dispatchIterator(state, *values)

    companion object {
        @JvmStatic
        fun dispatchStatic(state: Int, vararg values: Any?): Any? =
            when (state % (0x3a11b7a xor DispatchSeed.seed())) {
                // Drops leading items while the predicate holds, then keeps the first failing item
                // and everything after it, even items that match later. Example: [1, 2, 5, 1] with
                // x < 3 gives [5, 1].
                2 -> {
                    val items = values[0] as Array<*>
                    val predicate = values[1] as (Any?) -> Boolean
                    val list = ArrayList<Any?>()
                    var appended = false
                    for (item in items) {
                        if (appended) list.add(item)
                        else if (!predicate(item)) {
                            list.add(item)
                            appended = true
                        }
                    }
                    list
                }
                // Returns the largest element by the comparator, and ties keep the earlier one
                // because a compare result of 0 continues. Example: [3, 7, 7] in natural order
                // returns the 7 at index 1. An empty array throws.
                3 -> {
                    val arr = values[0] as ShortArray
                    val comparator = values[1] as Comparator<Short>
                    if (arr.isEmpty()) throw NoSuchElementException()
                    var max = arr[0]
                    for (idx in 1..arr.lastIndex) {
                        val nextVal = arr[idx]
                        if (comparator.compare(max, nextVal) >= 0) continue
                        max = nextVal
                    }
                    max
                }
                4 -> {
                    val m = values[0] as ShortArray
                    // A sequence over the array, so iterating it reads the elements as they are at
                    // that time.
                    m.asSequence()
                }
                7 -> {
                    val sequence = values[0] as Sequence<*>
                    val count = values[1] as Int
                    // A count of 0 gives an empty sequence, a DropTakeSequence applies its own
                    // take, and any other sequence is wrapped in TakeSequence.
                    if (count >= 0) {
                        if (count == 0) emptySequence<Any?>()
                        else if (sequence is DropTakeSequence) sequence.take(count)
                        else TakeSequence(sequence, count)
                    } else {
                        // A negative count builds a message with the count between two decoded
                        // texts and throws IllegalArgumentException.
                        val builder = StringBuilder()
                        // Decodes the text placed before the requested count.
                        val shift = (TagSeed.seed() xor 0xffffc099.toInt()).toShort().toInt()
                        val codes = IntArray("".length)
                        val codeReader = CharReader("")
                        var length = 0
                        while (codeReader.hasMore()) {
                            val codePoint = codeReader.nextCodePoint()
                            val codec = CharCodec.forCodePoint(codePoint)
                            val value = codec.toValue(codePoint)
                            codes[length] = codec.fromValue(value + (shift + shift + length))
                            length++
                        }
                        val withCount = builder.append(String(codes, 0, length)).append(count)
                        // Decodes the text placed after the requested count.
                        val mask = (RangeSeed.seed() xor 0x398d).toShort().toInt()
                        val tailCodes = IntArray("".length)
                        val tailReader = CharReader("")
                        var tailLength = 0
                        while (tailReader.hasMore()) {
                            val codePoint = tailReader.nextCodePoint()
                            val codec = CharCodec.forCodePoint(codePoint)
                            tailCodes[tailLength] = codec.fromValue(codec.toValue(codePoint) - (tailLength xor mask))
                            tailLength++
                        }
                        val message = withCount.append(String(tailCodes, 0, tailLength)).toString()
                        throw IllegalArgumentException(message)
                    }
                }
                // Sums in Int arithmetic, so overflow wraps without error. Example: [1, 2, 3]
                // gives 6, and an empty array gives 0.
                8 -> {
                    var sum = 0
                    for (v in (values[0] as Array<Int>)) sum += v
                    sum
                }
                else -> null
            }

        @JvmStatic
        fun matchesTag(tag: String): Boolean {
            val prefix = TagPrefix.value
            val rangeSeed = RangeSeed.seed()
            val mask = (0x11abd24d xor 0xcf951b1d.toInt()) xor rangeSeed
            val tagSeed = TagSeed.seed()
            return tag == prefix + SuffixDecoder.decode("", (tagSeed xor mask).toShort())
        }

        @JvmStatic
        fun fail() {
            val filterSeed = FilterSeed.seed()
            val mask = (0x6791d994 xor 0x81f7ea66.toInt()) xor filterSeed
            val shift = (ReportSeed.seed() xor mask).toShort().toInt()
            val codes = IntArray("".length)
            val codeReader = CharReader("")
            var count = 0
            while (codeReader.hasMore()) {
                val codePoint = codeReader.nextCodePoint()
                val codec = CharCodec.forCodePoint(codePoint)
                val value = codec.toValue(codePoint)
                val table = KeyTable.values
                // count modulo the table size cycles through KeyTable, reusing its entries for
                // longer texts.
                val tableValue = table[count % table.size].toInt()
                val offset = shift + shift + count
                codes[count] = codec.fromValue((tableValue xor offset) + value)
                count++
            }
            val message = String(codes, 0, count)
            val firstMask = 0x3fe91a6b xor 0x665aed28 xor 0xa64c0c86.toInt()
            val secondMask = 0x51d2dfdf xor 0xae2d2cc0.toInt()
            // The two LineSeed reads feed the two separate keys given to ReportDecoder.
            val firstSeed = LineSeed.seed()
            val secondSeed = LineSeed.seed()
            Reporter.report(
                message,
                ReportDecoder.decode("", (firstMask xor firstSeed).toShort(), (secondSeed xor secondMask).toShort())
            )
        }
    }
}
