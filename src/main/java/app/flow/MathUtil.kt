/*
 * Gathers standalone static helpers for arrays, character sequences, file paths and local ports,
 * with no state shared between them. The instance only holds a linked-list node, which its
 * toString prints.
 */
package app.flow

import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.random.Random

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
class MathUtil(val owner: kotlinx.coroutines.internal.LockFreeLinkedListNode) {

    companion object {

        // Fisher-Yates shuffle, walking from the last index down to 1.
        @JvmStatic
        fun shuffle(values: DoubleArray, random: Random) {
            // For an empty or one-element array, lastIndex is -1 or 0, so the loop never runs.
            var index = values.lastIndex
            while (index > 0) {
                // nextInt(1 + index) picks from 0 through index inclusive, so an element may stay
                // in place; e.g. at index 3 the swap partner is one of 0..3.
                val swapIndex = random.nextInt(1 + index)
                val copy = values[index]
                values[index] = values[swapIndex]
                values[swapIndex] = copy
                index--
            }
        }

        @JvmStatic
        fun groupByTo(
            values: IntArray,
            destination: MutableMap<Any?, MutableList<Any?>>,
            keySelector: (Int) -> Any?,
            valueTransform: (Int) -> Any?
        ): MutableMap<Any?, MutableList<Any?>> {
            for (element in values) {
                val key = keySelector(element)
                // The first time a key appears, a new list is stored under it; later elements with
                // an equal key append to that list in input order.
                var list = destination[key]
                if (list == null) {
                    list = ArrayList()
                    destination[key] = list
                }
                list.add(valueTransform(element))
            }
            // The caller's map is returned as-is, so groups already in it are extended rather than
            // replaced.
            return destination
        }

        @JvmStatic
        fun toCollection(chars: CharSequence, destination: MutableCollection<Char>): MutableCollection<Char> {
            // Every character is added in order; whether duplicates are kept depends on the
            // destination collection.
            for (i in 0 until chars.length) {
                destination.add(chars[i])
            }
            return destination
        }

        // A rooted path only ends with itself; otherwise the trailing segments are compared.
        @JvmStatic
        fun endsWith(file: File, other: File): Boolean {
            val components = FileIndex.dispatch(3978, file) as FilePath
            val otherComponents = FileIndex.dispatch(3978, other) as FilePath
            val rootPath: CharSequence = otherComponents.root.path
            val result: Boolean
            if (rootPath.length > 0) {
                result = file == other
            } else {
                // shift counts the leading segments of file to skip; e.g. sizes 4 and 2 give shift
                // 2, so file's last two segments are compared with other's.
                val shift = components.size - otherComponents.size
                // A file with fewer segments than other cannot end with it.
                result = if (shift < 0) {
                    false
                } else {
                    components.segments.subList(shift, components.size) == otherComponents.segments
                }
            }
            return result
        }

        // Returns true only when binding fails with an IOException whose message matches.
        @JvmStatic
        fun isPortInUse(port: Int): Boolean {
            var result = false
            try {
                // use closes the socket whether or not bind succeeds, so a successful bind
                // releases the port again and result stays false.
                Socket().use { socket ->
                    val localHost = InetAddress.getLocalHost()
                    // The socket binds to the address that getLocalHost resolves, not to the
                    // wildcard address.
                    socket.bind(InetSocketAddress(localHost, port))
                }
            } catch (t: IOException) {
                val message = t.message!!
                if (message.contains("")) {
                    result = true
                }
            }
            return result
        }
    }

    override fun toString(): String {
        return "$owner]"
    }
}
