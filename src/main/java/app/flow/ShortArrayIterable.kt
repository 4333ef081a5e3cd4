/*
 * Wraps a ShortArray as an Iterable<Short> and groups several byte, character and file helpers
 * behind integer opcodes. Each opcode is reduced modulo a runtime key, and the remainder selects a
 * branch; unmatched remainders yield null. The instance side has one branch, the array's own
 * iterator, which both iterator() and dispatch reach through execute. The companion branches read
 * their inputs positionally from args and cast them to the expected types.
 */
package app.flow

import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ShortArrayIterable(@JvmField val values: ShortArray) : Iterable<Short> {
    /**
     * The iterator comes only from the branch whose remainder is 2_097.
     */
    override fun iterator(): Iterator<Short> = execute(256_433) as Iterator<Short>

    // Opcodes are reduced modulo a key supplied at runtime.
    private fun execute(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x3a11b7a xor DispatchKey.value())) {
        2_097 -> values.iterator()
        else -> null
    }

    /**
     * Public entry to the same private table that iterator() uses.
     */
    fun dispatch(opcode: Int, vararg args: Any?): Any? = execute(opcode, *args)

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun executeOperation(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x3a11b7a xor DispatchKey.value())) {
            2 -> run {
                val bytes = args[0] as ByteArray
                val grouped = args[1] as MutableMap<Any?, MutableList<Byte>>
                val transform = args[2] as (Byte) -> Any?

                for (item in bytes) {
                    val key = transform(item)
                    // Bytes with equal keys are appended in input order, into the caller's map,
                    // which is also returned.
                    grouped.getOrPut(key) { mutableListOf() }.add(item)
                }

                grouped
            }

            7 -> run {
                val file = args[0] as File
                // The same buffer is passed on every call, so only the first read bytes are
                // current and the handler must copy anything it keeps.
                val handler = args[1] as (ByteArray, Int) -> Unit
                val buffer = ByteArray(4096)

                FileInputStream(file).use { input ->
                    while (true) {
                        val read = input.read(buffer)
                        // A return of -1 means end of file; use closes the stream even if the
                        // handler throws.
                        if (read <= 0) break
                        handler(buffer, read)
                    }
                }

                null
            }

            5 -> run {
                val items = args[0] as Array<Any?>
                val operation = args[1] as (Any?, Any?) -> Any?
                if (items.isEmpty()) return@run emptyList<Any?>()

                var result = items[0]

                // Records each running result, so [1, 2, 3] with addition gives [1, 3, 6].
                val tracker = ArrayList<Any?>(items.size)
                tracker.add(result)

                for (i in 1 until items.size) {
                    result = operation(result, items[i])
                    tracker.add(result)
                }

                tracker
            }

            3 -> run {
                val values = args[0] as CharSequence
                val selector = args[1] as (Char) -> Number
                // An empty sequence leaves the sum at 0.0.
                var sum = 0.0

                for (index in values.indices) {
                    sum += selector(values[index]).toDouble()
                }

                sum
            }

            6 -> run {
                val seed = args[0] as Byte
                val values = args[1] as ByteArray
                var result = seed

                // Keeps the smallest value, comparing bytes as unsigned.
                for (item in values) {
                    // With seed 0x10, an item of -1 (unsigned 255) is kept out, while an item of 5
                    // replaces it.
                    if ((result.toInt() and 0xff) > (item.toInt() and 0xff)) {
                        result = item
                    }
                }

                // If values is empty, the seed itself is returned.
                result
            }


            else -> null
        }
    }
}
