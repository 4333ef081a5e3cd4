/*
 * Static helpers for grouping, building character lists, shuffling, reading streams and
 * normalizing path separators. Each acts only on its arguments, and shuffling draws from
 * Random.Default.
 */
package app.flow

import java.io.File
import java.io.InputStream
import kotlin.random.Random

object MiscUtils {
    @JvmStatic
    fun groupByTo(
        list: Array<Any?>,
        destination: MutableMap<Any?, MutableList<Any?>>,
        keySelector: (Any?) -> Any?,
    ): MutableMap<Any?, MutableList<Any?>> {

        // Existing groups in destination are extended, not replaced.
        list.forEach { element ->
            val key = keySelector(element)
            val group = destination.getOrPut(key) { ArrayList() }

            group.add(element)

        }
        return destination
    }

    @JvmStatic
    fun toCharList(input: CharSequence): List<Char> {
        // 1. 避免循环中动态扩容，请指定预期：ArrayList(input.length)

        // 创建目标集合。

        val result = ArrayList<Char>(input.length)

        // 2.遍历源内容逐个

        // 将每个字符添加到目标集合中。

        for (char in input) {
            result.add(char)
        }

        return result
    }

    @JvmStatic
    fun shuffle(array: IntArray) {
        val random = Random.Default
        // Fisher-Yates: each position i swaps with a random index in 0..i, so every permutation is
        // equally likely.
        for (i in array.lastIndex downTo 1) {
            val j = random.nextInt(i + 1)
            val temp = array[i]
            array[i] = array[j]
            array[j] = temp
        }

    }

    // Stops silently at the end of the stream or on any read error.
    @JvmStatic
    fun readFully(`in`: InputStream, buffer: ByteArray, length: Int) {
        var off = 0
        // A short read cannot be told apart from a full one, so buffer may hold fewer than length
        // valid bytes.
        while (off < length) {
            val read = try {
                `in`.read(buffer, off, length - off)
            } catch (e: Throwable) {
                break
            }

            if (read == -1) break

            off += read
        }
    }

    @JvmStatic
    fun normalizePath(file: File): String {
        var path = file.path
        // With a backslash separator, a\b becomes a/b; where the separator is already '/', the
        // path is returned unchanged.
        if (File.separatorChar != '/') {
            path = path.replace(File.separatorChar, '/')
        }
        return path
    }
}
