/*
 * Walks one directory step by step: each step returns the next child from a single listing, then
 * the directory itself, then null once it is left. The walk's onEnter hook can reject the
 * directory before listing, onFail is told when listing fails, and onLeave is called before the
 * null. The companion object holds standalone array and string helpers that do not touch the walk
 * state.
 */
package app.flow

import java.io.File

class DirectoryWalkIterator(private val walk: FileTreeWalk2, file: File) :
    FileBackedResource(file) {

    private var index = 0
    private var failed = false
    private var fileList: Array<File>? = null
    private var visited = false

    override fun step(): File? {
        // The listing is made at most once, because fileList is filled here and failed blocks a
        // retry after a failed listing.
        if (!failed && fileList == null) {
            val onEnter = walk.tree.onEnter
            if (onEnter != null && !onEnter.invoke(file)) {
                return null
            }
            fileList = file.listFiles()
            // A null from listFiles means the directory could not be listed; the directory itself
            // is still returned afterwards.
            if (fileList == null) {
                walk.tree.onFail?.invoke(file, AccessDeniedException(file, reason = ""))
                failed = true
            }
        }

        // Select next from fileList
        val list = fileList
        // With two children the calls return child 0, child 1, the directory, then null.
        if (list != null && index < list.size) {
            return list[index++]
        }

        // Adding directory itself
        if (!visited) {
            visited = true
            return file
        }

        // Leave from current dir
        walk.tree.onLeave?.invoke(file)

        // (no more files) or (walk is ready, root is left)
        return null
    }

    companion object {
        @JvmStatic
        fun <R> foldDoubles(array: DoubleArray, initial: R, operation: (R, Double) -> R): R {
            var accumulator = initial
            for (element in array) {
                accumulator = operation(accumulator, element)
            }
            return accumulator
        }

        @JvmStatic
        fun <V> associateCharsWith(chars: CharSequence, valueSelector: (Char) -> V): Map<Char, V> {
            return chars.associateWith(valueSelector)
        }

        @JvmStatic
        fun replaceBefore(
            text: String,
            delimiter: String,
            replacement: String,
            missingDelimiterValue: String
        ): String {
            // For "key=value" with delimiter "=" and replacement "x", the result is "x=value".
            val delimiterIndex = text.indexOf(delimiter)
            if (delimiterIndex == -1) {
                return missingDelimiterValue
            }
            return text.replaceRange(0, delimiterIndex, replacement)
        }

        @JvmStatic
        fun reduceLongsIndexed(array: LongArray, operation: (Int, Long, Long) -> Long): Long {
            if (array.isEmpty()) {
                throw UnsupportedOperationException("")
            }
            // The first element seeds the accumulator, so the operation first sees position 1.
            var accumulator = array[0]
            for (position in 1..array.lastIndex) {
                accumulator = operation(position, accumulator, array[position])
            }
            return accumulator
        }

        @JvmStatic
        fun indexShorts(array: ShortArray): Iterable<IndexedValue<Short>> {
            return array.withIndex()
        }
    }
}
