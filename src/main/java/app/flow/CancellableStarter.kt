/*
 * Wraps a suspend block as a Runnable: when run, it asks source whether to proceed and, only if
 * the answer is true, starts block cancellably on a Continuation also obtained from source, so the
 * block's completion is reported there. The instance dispatch with case 3272 repeats the same
 * check-then-start, so both entry points behave alike. The companion's evalOp touches no instance
 * and provides static helpers on maps and on primitive or object arrays. It picks the helper by
 * the remainder of opId modulo a divisor computed from ConstantsA.getSeed().
 */
package app.flow

import kotlin.coroutines.Continuation

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

// Starts the block cancellably when the source allows it.
@OptIn(InternalCoroutinesApi::class)
class CancellableStarter(
    @JvmField val source: Executor2,
    @JvmField val block: suspend () -> Unit,
) : Runnable {
    override fun run() {
        // The answer from source is cast to Boolean and gates the start; when it is false the
        // block is never started and run returns with no effect.
        if (source.dispatch(365573) as Boolean) {
            // startCoroutineCancellable schedules block through the continuation's interceptor as
            // a cancellable start, so a cancelled job in that continuation's context can complete
            // it with cancellation instead.
            block.startCoroutineCancellable(source.dispatch(75493) as Continuation<Unit>)
        }
    }
    companion object {
        // Runs the static operation selected by opId.
        @JvmStatic
        fun evalOp(opId: Int, vararg args: Any?): Any? {
            when (opId % (0x3a11b7a xor ConstantsA.getSeed())) {
                2 -> {
                    val input = args[0] as Map<Any?, Any?>
                    val key = args[1]
                    // The removal works on a fresh mutable copy, so the caller's map is left
                    // unchanged; an absent key just yields a copy with the same entries.
                    val mutable = input.toMutableMap()
                    mutable.remove(key)
                    return mutable.optimizeReadOnlyMap()
                }
                4 -> {
                    val encoded = args[0] as IntArray
                    // Sizes 0 and 1 are answered directly; only arrays of two or more ints go to
                    // PairFolder.runOp, whose result is cast to List.
                    return when (encoded.size) {
                        0 -> emptyList<Int>()
                        1 -> listOf(encoded[0])
                        else -> PairFolder.runOp(51670, *arrayOf<Any?>(encoded)) as List<*>
                    }
                }
                5 -> {
                    val array = args[0] as Array<Any>
                    val element = args[1]
                    val fromIndex = args[2] as Int
                    val toIndex = args[3] as Int
                    // Searches the sorted range fromIndex inclusive to toIndex exclusive by
                    // natural ordering; a miss gives -(insertion point) - 1, e.g. [1, 3, 5]
                    // searching 4 over 0..3 returns -3.
                    return java.util.Arrays.binarySearch(array, fromIndex, toIndex, element)
                }
                6 -> {
                    val collection = args[0] as IntArray
                    // A non-empty array yields its first element; only an empty one falls through
                    // to build the exception message.
                    if (collection.size != 0) return collection[0]
                    val pattern = ConstantsE.nextInt()
                    val keyA = (pattern xor 0x4440).toShort().toInt()
                    val localLength = ""
                    val pattern2 = ConstantsE.nextInt()
                    // (p or 2876) and (p.inv() or 2876.inv()) equals p xor 2876; like keyA it is
                    // truncated to a Short and widened back, so both stay within -32768..32767.
                    val markedIdx = ((pattern2 or 2876) and (pattern2.inv() or 2876.inv())).toShort().toInt()
                    val segment = IntArray(localLength.length)
                    val it = CharReader(localLength)
                    var j = 0
                    // Decodes the exception message
                    while (it.hasNext()) {
                        val cp = it.nextChar()
                        val codec = CharCodec.forCode(cp)
                        val base = codec.encodedLength(cp)
                        val table = CipherTable.keys
                        val keyChar = table[j % table.size].toInt()
                        // Each output char mixes a key-table char chosen cyclically by j with a
                        // shift of 2*keyA plus j*markedIdx, so the same input char maps
                        // differently at each position.
                        val shift = keyA + keyA + j * markedIdx
                        segment[j] = codec.mapChar((keyChar xor shift) + base)
                        j++
                    }
                    throw NoSuchElementException(String(segment, 0, j))
                }
                7 -> {
                    val array = args[0] as IntArray
                    val predicate = args[1] as (Int) -> Boolean
                    var result = true
                    var index = 0
                    // Stops at the first element satisfying predicate, so the result is true only
                    // when no element matches; e.g. [1, 2, 3] with {it > 1} returns false at index
                    // 1, and an empty array returns true.
                    while (index < array.size) {
                        if (predicate(array[index])) {
                            result = false
                            break
                        }
                        index++
                    }
                    return result
                }
            }
            return null
        }
    }
    // Runs the instance operation selected by opId.
    fun dispatch(opId: Int, vararg args: Any?): Any? {
        // Any remainder other than 3272 does nothing, and every path returns null.
        when (opId % (0x3a11b7a xor ConstantsA.getSeed())) {
            3272 -> {
                if (source.dispatch(365573) as Boolean) {
                    block.startCoroutineCancellable(source.dispatch(75493) as Continuation<Unit>)
                }
            }
        }
        return null
    }
}
