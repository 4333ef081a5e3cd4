/*
 * Adapts any Iterable into a cold Flow that emits its elements in iteration order on every
 * collect. The companion object adds standalone static helpers: a byte swap for short values, a
 * Boolean array search, bulk string appending, a single-match char lookup and a file prefix check.
 * None of the helpers depends on the flow or on one another.
 */
package app.flow

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 通用 Flow 实现：将任意 Iterable 转为 Flow。
 */
class IterableFlow(val iterable: Iterable<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call starts a new iteration, so a single-pass Iterable yields elements only
        // on its first collection.
        for (item in iterable) {
            collector.emit(item)
        }
    }

    companion object {
        /**
         * 交换 short 的高低字节。
         */
        @JvmStatic
        fun swapBytes(value: Short): Short {
            val high = value.toInt() ushr 8
            // For 0x1234, high is 0x12 and the shift leaves 0x3400 after toShort, giving 0x3412.
            // The 0xff mask drops the sign bits that ushr keeps for negative inputs.
            return ((value.toInt() shl 8) or (high and 0xff)).toShort()
        }

        /**
         * 返回 element 在 array 中第一次出现的下标，找不到时返回 -1。
         */
        @JvmStatic
        fun indexOf(array: BooleanArray, element: Boolean): Int {
            for (index in array.indices) {
                if (element == array[index]) {
                    return index
                }
            }
            // An empty array also returns -1.
            return -1
        }

        /**
         * 依次把 values 追加到 builder，并返回 builder。
         */
        @JvmStatic
        fun appendAll(builder: StringBuilder, vararg values: String?): StringBuilder {
            for (value in values) {
                // A null value is appended as the text "null".
                builder.append(value)
            }
            return builder
        }

        /**
         * 返回唯一满足 predicate 的字符；多于一个或没有时抛出异常。
         */
        @JvmStatic
        fun single(array: CharArray, predicate: (Char) -> Boolean): Char {
            var single: Char? = null
            var found = false
            for (element in array) {
                if (predicate(element)) {
                    // A second match throws at once, without scanning the rest of the array.
                    if (found) {
                        throw IllegalArgumentException(
                            StringDecoder.decode("", (PrimaryKey.value() xor 0x203a).toShort())
                        )
                    }
                    single = element
                    found = true
                }
            }
            // An empty array, or one with no match, ends here.
            if (!found) {
                throw NoSuchElementException(
                    TextDecoder.decode("", (SecondaryKey.value() xor 0x293).toShort())
                )
            }
            // found is true here, so single holds a non-null char.
            return single as Char
        }

        /**
         * 判断 file 是否以路径 other 开头。
         */
        @JvmStatic
        fun startsWith(file: File, other: String): Boolean =
            EnumerationIterator.dispatchMisc(107302, file, File(other)) as Boolean
    }
}
