/*
 * Iterates over a window of the sequence held by a SlicedSequence, yielding only the elements
 * whose position lies between its startIndex, inclusive, and its endIndex, exclusive. The
 * companion object holds separate collection, flow and array helpers. hasNext, next and remove
 * forward a fixed opcode to dispatchIterator, while dispatch and dispatchStatic let callers pass
 * their own opcode and arguments. Both routers pick a branch by the opcode's remainder modulo a
 * value derived from ConstantsA.getSeed(). The shared state is index, the count of source elements
 * consumed so far, and iterator, the single underlying iterator, which must advance together.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow

/**
 * For example, with startIndex 2, endIndex 5 and the elements a to g, the skip consumes a and b,
 * then c, d and e are returned, and index ends at 5.
 */
class IndexedIterator(@JvmField val source: SlicedSequence<*>) : Iterator<Any?> {

    /**
     * Counts every element taken from iterator, whether it was skipped or returned, so it is
     * compared directly against both slice bounds.
     */
    @JvmField
    var index = 0

    /**
     * Created once per IndexedIterator, so the sequence is traversed a single time.
     */
    @JvmField
    val iterator = (source.sequence as Sequence<Any?>).iterator()

    private fun dispatchIterator(opcode: Int, vararg args: Any?): Any? {
        // Remainders that match no branch fall through and return null.
        when (opcode % (0x3a11b7a xor ConstantsA.getSeed())) {
            3 -> {
                // Skips the elements before the start of the slice.
                while (index < source.startIndex && iterator.hasNext()) {
                    iterator.next()
                    index++
                }
            }
            1876 -> {
                // Re-dispatches with opcode 369585 first. The check then requires both the end
                // bound and the underlying iterator to have more elements.
                dispatchIterator(369585)
                return index < source.endIndex && iterator.hasNext()
            }
            2213 -> {
                dispatchIterator(369585)
                // Only the end bound is checked here, so an exhausted source is left to
                // iterator.next().
                if (index >= source.endIndex) {
                    throw NoSuchElementException()
                }
                index++
                return iterator.next()
            }
            3179 -> {
                // Builds the exception message from the characters that the reader yields and
                // throws it, so this branch never returns normally.
                val mask = (ConstantsB.key() xor 0x7c54).toShort()
                val codes = IntArray("".length)
                val reader = CharReader("")
                var count = 0
                while (reader.hasMore()) {
                    val codePoint = reader.nextCode()
                    val glyph = CharCodec.of(codePoint)
                    val value = glyph.decode(codePoint)
                    codes[count] = glyph.encode((count xor mask.toInt()) + value)
                    count++
                }
                throw UnsupportedOperationException(String(codes, 0, count))
            }
        }
        return null
    }

    /**
     * The cast assumes that the chosen branch yields a Boolean.
     */
    override fun hasNext(): Boolean = dispatchIterator(240316) as Boolean

    override fun next(): Any? = dispatchIterator(149251) as Any?

    fun remove() {
        dispatchIterator(213801)
    }

    fun dispatch(opcode: Int, vararg args: Any?): Any? {
        return dispatchIterator(opcode, *args)
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchStatic(opcode: Int, vararg args: Any?): Any? {
            when (opcode % (0x3a11b7a xor ConstantsA.getSeed())) {
                2 -> {
                    // Maps each value together with its index.
                    val values = args[0] as DoubleArray
                    // The transform receives the position first and the value second. For [1.5,
                    // 2.5], it is called with (0, 1.5) and then (1, 2.5).
                    val transform = args[1] as (Any?, Any?) -> Any?
                    val list = ArrayList<Any?>(values.size)
                    var position = 0
                    for (value in values) {
                        list.add(transform(position, value))
                        position++
                    }
                    return list
                }
                4 -> {
                    // Puts the pair produced for each value into the given map.
                    val values = args[0] as ShortArray
                    val destination = args[1] as MutableMap<Any?, Any?>
                    val transform = args[2] as (Any?) -> Any?
                    for (position in 0 until values.size) {
                        val pair = transform(values[position]) as Pair<*, *>
                        // A later pair with an equal key overwrites the earlier entry. The
                        // caller's own map is returned, not a copy.
                        destination.put(pair.first, pair.second)
                    }
                    return destination
                }
                5 -> {
                    // Groups the transformed elements by their key.
                    val sequence = args[0] as Sequence<Any?>
                    val keySelector = args[1] as (Any?) -> Any?
                    val valueTransform = args[2] as (Any?) -> Any?
                    val groups = LinkedHashMap<Any?, MutableList<Any?>>()
                    for (element in sequence) {
                        val key = keySelector(element)
                        var group = groups[key]
                        if (group == null) {
                            group = ArrayList()
                            groups[key] = group
                        }
                        group.add(valueTransform(element))
                    }
                    return groups
                }
                6 -> {
                    // Collects the flow until the predicate matches and returns the matching value.
                    val flow = args[0] as Flow<Any?>
                    val predicate = args[1] as suspend (Any?) -> Boolean
                    val continuation = args[2] as Continuation<Any?>
                    // The result is either the collected value or the suspension marker from
                    // startCoroutineUninterceptedOrReturn, and the caller's continuation is
                    // resumed later.
                    return suspend {
                        val ref = Ref.ObjectRef<Any?>()
                        val collector = FirstMatchCollector(predicate, ref)
                        try {
                            flow.collect(collector)
                        } catch (e: FlowAbortException) {
                            // An abort thrown for a different collector is rethrown, so it reaches
                            // its own handler.
                            if (e.collector !== collector) throw e
                        }
                        // The ref is left at null when collection finishes without setting it.
                        ref.element
                    }.startCoroutineUninterceptedOrReturn(continuation)
                }
                7 -> {
                    // Index of the first element matching the predicate, or -1.
                    val list = args[0] as List<Any?>
                    val predicate = args[1] as (Any?) -> Any?
                    val elements = list.iterator()
                    var position = 0
                    while (true) {
                        if (!elements.hasNext()) {
                            // An empty list or a list with no match gives -1. For [a, b, c] where
                            // only b matches, the result is 1.
                            position = -1
                            break
                        }
                        if (predicate(elements.next()) as Boolean) {
                            break
                        }
                        position++
                    }
                    return position
                }
                8 -> {
                    // Shuffles the unsigned int storage in place.
                    val values = args[0] as IntArray
                    val random = Random.Default
                    var last = values.lastIndex
                    // Walks from the end and swaps each slot with a random slot at or below it.
                    // Arrays of size 0 or 1 are left untouched because last starts at or below 0.
                    while (last > 0) {
                        val other = random.nextInt(last + 1)
                        val kept = values[last]
                        values[last] = values[other]
                        values[other] = kept
                        last--
                    }
                    return null
                }
                9 -> {
                    val values = args[0] as LongArray
                    if (values.isEmpty()) {
                        // An empty input is returned as the same instance. Otherwise the caller's
                        // array stays unsorted and a sorted copy is returned.
                        return values
                    }
                    val copy = values.copyOf()
                    copy.sort()
                    return copy
                }
                10 -> {
                    val progression = args[0] as CharProgression
                    if (!progression.isEmpty()) {
                        // A non-empty progression yields its last character, without walking the
                        // whole progression.
                        return progression.last
                    }
                    val builder = StringBuilder()
                    val offset = (KeySource.key() xor -3982).toShort()
                    val step = (KeySource.key() xor -0x6c36).toShort()
                    val codes = IntArray("".length)
                    val reader = CharReader("")
                    var count = 0
                    while (reader.hasMore()) {
                        val codePoint = reader.nextCode()
                        val glyph = CharCodec.of(codePoint)
                        val value = glyph.decode(codePoint)
                        val shifts = KeyTable.shifts
                        val shift = shifts[count % shifts.size]
                        val mix = count * step + offset
                        codes[count] = glyph.encode(value - (shift.toInt() xor mix))
                        count++
                    }
                    // The message places the progression's text between a prefix and a suffix,
                    // each built from its own reader.
                    val prefixed = builder.append(String(codes, 0, count)).append(progression)
                    val base = (KeySource.key() xor -0x1e11).toShort()
                    val suffixCodes = IntArray("".length)
                    val suffixReader = CharReader("")
                    var suffixCount = 0
                    while (suffixReader.hasMore()) {
                        val codePoint = suffixReader.nextCode()
                        val glyph = CharCodec.of(codePoint)
                        val value = glyph.decode(codePoint)
                        val tripled = base + base + base
                        suffixCodes[suffixCount] = glyph.encode(value - (tripled + suffixCount))
                        suffixCount++
                    }
                    val message = prefixed.append(String(suffixCodes, 0, suffixCount)).toString()
                    throw NoSuchElementException(message)
                }
            }
            // Remainders that match no branch return null.
            return null
        }
    }
}
