/*
 * Captures the single value a flow emits into a caller-owned Ref and aborts collection as soon as
 * a second value appears. The Ref doubles as shared state: NULL means nothing stored yet, so the
 * caller must set it to NULL before collecting and read it afterwards. The companion object holds
 * standalone static helpers: computing a relative path between two files, searching a char array,
 * picking a cancellation cause, building a linked set from an array, and finding the single
 * matching element of a double array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlin.collections.drop
import kotlin.jvm.internal.Ref

/**
 * After collection, result holds the value only if exactly one was emitted. For both an empty flow
 * and a flow that emitted two or more values it ends as NULL.
 */
class FirstValueCollector2<T>(val result: Ref.ObjectRef<Any?>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Identity comparison against the NULL sentinel, not against null, so a legitimate null
        // emission still counts as the first value.
        if (result.element !== NULL) {
            // a second value arrived: reset the result and abort the collection
            result.element = NULL
            // The exception carries this collector as its owner, so the catching side can tell
            // this abort apart from one thrown by another collector.
            throw AbortFlowException(this)
        } else {
            result.element = value
        }
    }

    companion object {
        // Relative path from base to this file, or null when no relative path exists
        @JvmStatic
        fun File.relativeTo(base: File): String? {
            // Both files go through the same two dispatch steps so their roots and segment lists
            // are built the same way and can be compared.
            val thisComponents = PathNormalizer.dispatch(
                385482, FileIndex.dispatch(3978, this) as FilePath
            ) as FilePath
            val baseComponents = PathNormalizer.dispatch(
                385482, FileIndex.dispatch(3978, base) as FilePath
            ) as FilePath
            // Paths under different roots share no common prefix, so no relative path can be
            // built.
            if (thisComponents.root != baseComponents.root) {
                return null
            }
            val baseCount = baseComponents.size
            val thisCount = thisComponents.size
            var sameCount = 0
            val minCount = minOf(thisCount, baseCount)
            // Counts the shared leading segments; for base a/b/c and this a/d, sameCount ends at
            // 1.
            while (sameCount < minCount && thisComponents.segments[sameCount] == baseComponents.segments[sameCount]) {
                sameCount++
            }
            val sb = StringBuilder()
            // Walks the base segments past the shared prefix, deepest first; in the example, i
            // runs 2 then 1, producing two entries joined by a separator.
            for (i in baseCount - 1 downTo sameCount) {
                val name = File(baseComponents.segments[i]).name
                val first = RelativePathKey.seed()
                val second = RelativePathKey.seed()
                val decoded = StringDecoder.decode("", (first xor 0x1c83).toShort(), (second xor 0x389e).toShort())
                // A base segment whose name equals the decoded text makes the whole result null.
                if (name == decoded) {
                    return null
                }
                sb.append(decoded)
                if (i != sameCount) {
                    sb.append(File.separatorChar)
                }
            }
            // Appends this file's remaining segments, adding a separator only if base entries were
            // already written; identical paths yield an empty builder.
            if (sameCount < thisCount) {
                if (sameCount < baseCount) {
                    sb.append(File.separatorChar)
                }
                thisComponents.segments.drop(sameCount).joinTo(sb, File.separator)
            }
            return sb.toString()
        }

        // Index of the first char matching the predicate, or -1
        @JvmStatic
        fun CharArray.indexOfFirstMatch(predicate: (Char) -> Boolean): Int {
            for (index in indices) {
                if (predicate(this[index])) {
                    return index
                }
            }
            return -1
        }

        // The given cause, or a new cancellation exception for the job when there is none
        @JvmStatic
        fun causeOrCancellation(cause: Throwable?, job: Job): Throwable {
            if (cause != null) {
                return cause
            }
            val seed = CancellationKey.seed()
            val mask: Int = (seed xor 0x3d25).inv().toShort().toInt()
            val encoded = ""
            val decoded = IntArray(encoded.length)
            val reader = CharReader(encoded)
            var count = 0
            // The decoded array is sized to the encoded length, so count never exceeds it; each
            // char is shifted by 3*mask plus its index.
            while (reader.hasMore()) {
                val c = reader.next()
                val codec = CharCodec.forChar(c)
                decoded[count] = codec.encode(3 * mask + count + codec.decode(c))
                count++
            }
            val message = String(decoded, 0, count)
            return JobCancellationException(message, null, job)
        }

        /**
         * The set is pre-sized with mapCapacity(size) so adding size elements needs no rehash.
         */
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
        fun <T> Array<out T>.toLinkedSet(): LinkedHashSet<T> =
            ArrayCollections.dispatch(278187, this, LinkedHashSet<T>(mapCapacity(size))) as LinkedHashSet<T>

        // The only element matching the predicate; throws when there is none or more than one
        @JvmStatic
        fun DoubleArray.singleMatch(predicate: (Double) -> Boolean): Double {
            var single: Double? = null
            var found = false
            for (element in this) {
                if (predicate(element)) {
                    // A second match throws at once, without scanning the remaining elements.
                    if (found) {
                        val first = SharedKey.seed()
                        val second = SharedKey.seed()
                        val message = TextDecoder.decode(
                            "", (first xor 0x603e).toShort(), (second xor 0x4766).toShort()
                        )
                        throw IllegalArgumentException(message)
                    }
                    single = element
                    found = true
                }
            }
            if (found) {
                // The cast cannot fail here, because found is set only together with single.
                return single as Double
            }
            // Reached when nothing matched, including an empty array.
            val seed = NoMatchKey.seed()
            val mask: Int = (seed xor 0x1bba).inv().toShort().toInt()
            val offset: Int = (NoMatchKey.seed() xor 0xffffd1fa.toInt()).toShort().toInt()
            val encoded = ""
            val decoded = IntArray(encoded.length)
            val reader = CharReader(encoded)
            var count = 0
            while (reader.hasMore()) {
                val c = reader.next()
                val codec = CharCodec.forChar(c)
                decoded[count] = codec.encode(codec.decode(c) - (mask + count) + offset)
                count++
            }
            throw NoSuchElementException(String(decoded, 0, count))
        }
    }

}
