/*
 * Wraps a float array as a sequence and offers opcode-keyed dispatchers: the instance one serves
 * the sequence iterator, and the static one bundles channel sending, array searches,
 * single-element extraction and set conversion. Both reduce the opcode modulo a divisor built from
 * DispatchSeed, pick a branch by the remainder, and return null when no branch matches. Two plain
 * companion helpers pack an int into bytes and test requested permissions.
 */
package app.flow

import android.content.pm.PackageInfo
import java.nio.ByteBuffer
import java.util.Arrays

class SequenceHolder(values: FloatArray) : Sequence<Any?> {
    /**
     * The array is stored as passed in, so later changes by the caller show up in later
     * iterations.
     */
    @JvmField
    val values: FloatArray
    init {
        this.values = values
    }

    // Routes an opcode to the matching instance operation.
    private fun dispatch(opcode: Int, vararg args: Any?): Any? {
        when (opcode % (0x3a11b7a xor DispatchSeed.value())) {
            // Only this remainder is handled here; every other opcode falls through to null.
            2097 -> return this.values.iterator()
        }
        return null
    }

    override fun iterator(): Iterator<Any?> {
        // The result is cast to an iterator, so 14019 must reduce to the iterator branch under the
        // current divisor.
        return dispatch(14019) as Iterator<Any?>
    }

    fun invokeDispatch(opcode: Int, vararg args: Any?): Any? {
        return dispatch(opcode, *args)
    }

    companion object {
        // Routes an opcode to the matching static operation.
        @JvmStatic
        fun invokeStaticDispatch(opcode: Int, vararg args: Any?): Any? {
            when (opcode % (0x3a11b7a xor DispatchSeed.value())) {
                2 -> {
                    // trySend never suspends. A failure that carries a cause is rethrown after
                    // passing through StackTraceRecovery, while a failure without a cause returns
                    // false.
                    val result = (args[0] as kotlinx.coroutines.channels.SendChannel<Any?>).trySend(args[1])
                    val sent: Boolean
                    if (result.isSuccess) {
                        sent = true
                    } else {
                        val cause = result.exceptionOrNull()
                        if (cause != null) {
                            throw StackTraceRecovery.dispatch(107306, cause) as Throwable
                        }
                        sent = false
                    }
                    return sent
                }
                3 -> {
                    val array = args[0] as IntArray
                    val predicate = args[1] as (Int) -> Boolean
                    // -1 stays when nothing matches; for example, [4, 7, 9] with an odd test stops
                    // at index 1.
                    var found = -1
                    for (index in array.indices) {
                        if (predicate(array[index])) {
                            found = index
                            break
                        }
                    }
                    return found
                }
                4 -> {
                    val array = args[0] as IntArray
                    val size = array.size
                    // An empty array throws NoSuchElementException, a single element is returned
                    // as is, and more than one element throws IllegalArgumentException.
                    if (size != 0) {
                        if (size == 1) {
                            return array[0]
                        }
                        // decodes the message for an array with more than one element
                        val multipleKey = (DispatchSeed.value() xor 0x29a3).toShort()
                        val codes = IntArray("".length)
                        val reader = CharReader("")
                        var pos = 0
                        while (reader.hasMore()) {
                            val codePoint = reader.nextCodePoint()
                            val codec = CharCodec.forCodePoint(codePoint)
                            codes[pos] = codec.encode(multipleKey + multipleKey + pos + codec.decode(codePoint))
                            pos++
                        }
                        throw IllegalArgumentException(String(codes, 0, pos))
                    }
                    // decodes the message for an empty array
                    val emptyKey = (MessageSeed.value() xor 0x5673).toShort()
                    val codes = IntArray("".length)
                    val reader = CharReader("")
                    var pos = 0
                    while (reader.hasMore()) {
                        val codePoint = reader.nextCodePoint()
                        val codec = CharCodec.forCodePoint(codePoint)
                        codes[pos] = codec.encode(codec.decode(codePoint) - (emptyKey.toInt() xor pos))
                        pos++
                    }
                    throw NoSuchElementException(String(codes, 0, pos))
                }
                5 -> {
                    val array = args[0] as DoubleArray
                    val predicate = args[1] as (Double) -> Boolean
                    // Starts true so that an empty array counts as all matching; the first failing
                    // value ends the scan.
                    var matchesAll = true
                    for (value in array) {
                        if (!predicate(value)) {
                            matchesAll = false
                            break
                        }
                    }
                    return matchesAll
                }
                7 -> {
                    val array: Array<Any?> = args[0] as Array<Any?>
                    // An empty array returns the shared empty set instead of building one; toSet
                    // keeps first-occurrence order.
                    return if (array.isNotEmpty()) array.toSet() else emptySet<Any?>()
                }
            }
            return null
        }

        @JvmStatic
        fun intToBytes(value: Int): ByteArray {
            // Capacity comes from DispatchSeed and must be at least four for putInt. ByteBuffer
            // writes big-endian, so 1 becomes 00 00 00 01, and the whole backing array is
            // returned.
            val buffer = ByteBuffer.allocate(DispatchSeed.value() xor ((23961935.inv() and 0x2ccb5b7) or (46970295.inv() and 0x16da14f)))
            buffer.putInt(value)
            return buffer.array()
        }

        @JvmStatic
        fun hasAllPermissions(info: PackageInfo?, permissions: List<String>?): Boolean {
            // A null package info or a null requested-permission array yields false.
            if (info != null && info.requestedPermissions != null) {
                // permissions is forced non-null here, so a null list with known requested
                // permissions throws; an empty list yields true.
                return Arrays.asList(*info.requestedPermissions).containsAll(permissions!!)
            }
            return false
        }
    }
}
