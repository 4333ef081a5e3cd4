/*
 * Builds daemon threads named from a prefix and a shared counter, and holds a static dispatcher of
 * array, list, sequence and text helpers. Both dispatchers take the selector modulo a constant
 * XORed with a seed from ConstantsA, so which branch runs depends on that runtime value, and any
 * selector that reduces to no branch yields null. newThread goes through the instance dispatcher,
 * while the static branches share no state with each other or with the instance. Arguments arrive
 * as untyped varargs and are cast inside each branch, so passing the wrong types throws
 * ClassCastException.
 */
package app.flow

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The counter is passed in rather than created here, so several factories sharing one
 * AtomicInteger draw thread numbers from one sequence.
 */
class ThreadPoolFactory(
    @JvmField val poolId: Int,
    @JvmField val namePrefix: String,
    @JvmField val threadCounter: AtomicInteger
) : ThreadFactory {

    // The selector is reduced by a runtime key before it picks a branch.
    private fun dispatchInstance(selector: Int, vararg args: Any?): Any? {
        return when (selector % (0x3a11b7a xor ConstantsA.getSeed())) {
            2210 -> {
                val runnable = args[0] as Runnable
                // A pool id of 1 uses the prefix alone; otherwise the counter is incremented
                // before use, so with prefix "worker" and the counter at 0 the first name is
                // "worker-1". Daemon threads do not keep the JVM alive.
                Thread(runnable, if (poolId == 1) namePrefix else namePrefix + "-" + threadCounter.incrementAndGet()).apply { isDaemon = true }
            }
            else -> null
        }
    }

    override fun newThread(r: Runnable): Thread {
        // The cast succeeds only when 240650 reduces to the thread-building branch; a null result
        // cast to Thread throws instead of returning.
        return dispatchInstance(240650, r) as Thread
    }

    fun dispatch(selector: Int, vararg args: Any?): Any? {
        // Public entry point that forwards the selector and arguments unchanged to the instance
        // dispatcher.
        return dispatchInstance(selector, *args)
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @OptIn(ExperimentalUnsignedTypes::class)
        fun dispatchStatic(selector: Int, vararg args: Any?): Any? {
            // Uses the same reduction as the instance dispatcher but reads no instance fields.
            return when (selector % (0x3a11b7a xor ConstantsA.getSeed())) {
                2 -> {
                    val values = args[0] as DoubleArray
                    val predicate = args[1] as Function1<Double, Boolean>
                    var result: Any? = values.toList()
                    // Walk back from the last index until the predicate fails.
                    var index = values.lastIndex
                    while (-1 < index) {
                        if (!predicate.invoke(values[index])) {
                            // Keeps only the elements after the first failing one. For [1.0, 5.0,
                            // 6.0] with "greater than 4", index 0 fails and the result is [5.0,
                            // 6.0]. If every element passes, the whole list is returned, and an
                            // empty array returns an empty list.
                            result = values.drop(index + 1)
                            break
                        }
                        index--
                    }
                    result
                }
                3 -> {
                    val text = args[0] as String
                    val marginPrefix = args[1] as String
                    // A blank margin prefix is rejected before any line is processed.
                    if (marginPrefix.isBlank()) {
                        throw IllegalArgumentException(
                            Lookup.decodeString("", (ConstantsD.getSeed() xor 0x3d96).toShort()).toString()
                        )
                    }
                    val lines = text.lines()
                    val resultSizeEstimate = text.length + "".length * lines.size
                    val indentFunction = ByteArrayHelper.transform("").let { indent -> { line: String -> indent + line } }
                    val lastIndex = lines.lastIndex
                    val kept = ArrayList<String>()
                    // The first and last line are dropped when blank; other lines lose the margin prefix.
                    lines.forEachIndexed { index, element ->
                        var line: String? = element as String
                        if ((index == 0 || index == lastIndex) && element.isBlank()) {
                            line = null
                        } else {
                            var firstNonWhitespace = -1
                            for (position in 0 until element.length) {
                                if (!element[position].isWhitespace()) {
                                    firstNonWhitespace = position
                                    break
                                }
                            }
                            var stripped: String? = null
                            // Only a prefix that follows the leading whitespace counts, so "
                            // |abc" with prefix "|" becomes "abc". Lines without the prefix keep
                            // their original text because line starts as the element.
                            if (firstNonWhitespace != -1 && element.startsWith(marginPrefix, firstNonWhitespace)) {
                                stripped = element.substring(firstNonWhitespace + marginPrefix.length)
                            }
                            if (stripped != null) {
                                val indented = indentFunction.invoke(stripped) as String?
                                if (indented != null) {
                                    line = indented
                                }
                            }
                        }
                        if (line != null) {
                            kept.add(line)
                        }
                    }
                    // Decodes the separator used to join the lines.
                    val separatorKeyA = (KeySourceD.getSeed() xor 4878).toShort()
                    val separatorKeyB = (KeySourceD.getSeed() xor 29181).toShort()
                    val separatorCodes = IntArray("".length)
                    val separatorSource = CharReader("")
                    var separatorLength = 0
                    while (separatorSource.hasNext()) {
                        val codePoint = separatorSource.nextChar()
                        val codec = CharCodec.forCode(codePoint)
                        val encoded = codec.encodedLength(codePoint)
                        val table = KeyTable.table
                        val tableValue = table[separatorLength % table.size].toInt()
                        val key = separatorKeyA + separatorKeyA + separatorLength * separatorKeyB
                        separatorCodes[separatorLength] = codec.mapChar((key xor tableValue) + encoded)
                        separatorLength++
                    }
                    val separator = String(separatorCodes, 0, separatorLength)
                    // The kept lines are joined into a builder presized with the estimate computed
                    // before the loop.
                    kept.joinTo(StringBuilder(resultSizeEstimate), separator).toString()
                }
                4 -> {
                    val l = args[0] as List<*>
                    val suggestion = args[1] as (Any?, Any?) -> Any?
                    val iterator = l.listIterator(l.size)
                    if (!iterator.hasPrevious()) {
                        return null
                    }
                    // The accumulator starts from the last element, so [a, b, c] yields f(a, f(b,
                    // c)). A single element is returned without calling the function, and an empty
                    // list returns null.
                    var acc = iterator.previous()
                    while (iterator.hasPrevious()) {
                        acc = suggestion(iterator.previous(), acc)
                    }
                    acc
                }
                5 -> {
                    val values = args[0] as DoubleArray
                    val comparator = args[1] as Comparator<Double>
                    if (values.isEmpty()) {
                        return null
                    }
                    var max = values[0]
                    val lastIndex = values.lastIndex
                    for (index in 1..lastIndex) {
                        val value = values[index]
                        // The maximum is replaced only when the comparator reports it strictly
                        // smaller, so among equal values the earliest one wins. An empty array
                        // returns null.
                        if (comparator.compare(max, value) < 0) {
                            max = value
                        }
                    }
                    max
                }
                6 -> {
                    val storage = args[0] as IntArray
                    val count = args[1] as Int
                    if (count < 0) {
                        val prefix = TextDecoder.decode(
                            "",
                            (ConstantsE.getSeed() xor 0x38d2).toShort(),
                            (ConstantsE.getSeed() xor 0x1a1a).toShort()
                        )
                        val suffixKeyA = (KeySourceC.getSeed() xor 0x2f84).toShort()
                        val suffixKeyB = (KeySourceC.getSeed() xor 0x3384).toShort()
                        // A negative count throws, and the count itself appears in the message.
                        throw IllegalArgumentException((prefix + count + Lookup.decode("", suffixKeyA, suffixKeyB)).toString())
                    }
                    if (count == 0) {
                        return emptyList<UInt>()
                    }
                    val values = storage.asUIntArray()
                    val size = values.size
                    if (count >= size) {
                        // A count at or beyond the size returns every element, read as unsigned
                        // values.
                        return values.toList()
                    }
                    if (count == 1) {
                        return listOf(values[size - 1])
                    }
                    val list = ArrayList<UInt>(count)
                    // Copies the trailing count elements in order; with size 5 and count 2 this
                    // takes indices 3 and 4.
                    for (index in size - count until size) {
                        list.add(values[index])
                    }
                    list
                }
                7 -> {
                    val source = args[0] as Sequence<*>
                    // The wrapped sequence can be iterated once; a second iteration throws
                    // IllegalStateException.
                    source.constrainOnce()
                }
                8 -> {
                    val values = args[0] as BooleanArray
                    val transform = args[1] as Function1<Boolean, Any?>
                    var sum = 0
                    for (index in values.indices) {
                        // Each transform result must be a Number and is truncated with toInt
                        // before adding, so 1.9 counts as 1. The Int sum wraps on overflow, and an
                        // empty array gives 0.
                        sum += (transform.invoke(values[index]) as Number).toInt()
                    }
                    sum
                }
                else -> null
            }
        }
    }
}
