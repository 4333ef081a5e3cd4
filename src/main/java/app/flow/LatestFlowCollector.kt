/*
 * Keeps only the newest upstream value being transformed. Each emit cancels the job started for
 * the prior value, waits for it to finish, then launches a job that runs source.transform into the
 * downstream collector. The job handle lives in jobRef, so it persists across emit calls. The
 * companion holds separate static helpers: byte and bit mixers that read runtime-supplied indices
 * and tables, and a routed dispatcher over small array and map operations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.ChildCancelledException
import app.flow.JsonSection.Companion.toUnsigned
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

public class LatestFlowCollector<T>(@JvmField val jobRef: Ref.ObjectRef<Any?>, @JvmField val scope: CoroutineScope, @JvmField val source: TransformFlow<T>, @JvmField val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Stop the work started for the previous value before handling the new one
        (jobRef.element as Job?)?.run {
            cancel(ChildCancelledException())
            // Joining after the cancel waits until the old transform has finished, so the old and
            // new transforms do not overlap. On the first value jobRef is null and this block is
            // skipped.
            join()
        }
        // UNDISPATCHED runs the transform at once on the current thread up to its first
        // suspension, and the Job is stored only after that.
        jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            source.transform(collector, value)
        }
    }

    companion object {
        @JvmStatic
        fun mixBytes(data: ByteArray): Int {
            // Every index here comes from a runtime source or a masked constant, so an index
            // beyond data's end throws ArrayIndexOutOfBoundsException.
            val lookup = ByteSource.table()[RandomSource.nextInt() xor ((0xbe5356b or 0x3ceacf70) and (199570795.inv() or 1022021488.inv()))].toUnsigned()
            val firstMask = (0x396b9ddc or 0x52b23566) and (963354076.inv() or 1387410790.inv())
            val b0 = data[(firstMask or 0x6bd9a8b0) and (firstMask.inv() or 1809426608.inv())].toInt()
            val seed = SeedState.getSeed()
            val b1 = b0 xor data[(seed or 0x3a114f7) and (seed.inv() or 60888311.inv())].toInt()
            val b2 = b1 xor data[(0x70212740 or 0x7021274c) and (1881220928.inv() or 1881220940.inv())].toInt()
            val b3 = data[RandomSource2.initAndGetInt() xor 0xc324ff70.toInt()].toInt()
            // (~a & b) | (~b & a) equals a xor b, so b4 and b6 keep folding bytes together by XOR.
            val b4 = (b3.inv() and b2) or (b2.inv() and b3)
            val b5 = data[ConstantSource.value() xor 0x4cc496a3].toInt()
            val b6 = (b5.inv() and b4) or (b4.inv() and b5)
            // (x + y) - (x | y) equals x & y; for example, x=6 and y=3 give 9 - 7 = 2, which is 6
            // & 3.
            return (lookup + b6) - (lookup or b6)
        }

        @JvmStatic
        fun mixBits(value: Int): Int {
            val bits1 = (2103257652.inv() and 0x5c863789) or (1552299913.inv() and 0x7d5d2a34)
            val right = value.rotateRight((bits1 or 0x21db1dac) and ((bits1).inv() or (568008108.inv())))
            val provided = ConstantProvider.value()
            val bits2 = 0x37f47880 xor 0x16354fab
            val left = value.rotateRight((provided or bits2) and (provided.inv() or bits2.inv()))
            // (a | b) & (~a | ~b) is a xor b, so the two rotations are XORed before the unsigned
            // shift by 10 is mixed in.
            val merged = (right or left) and ((right).inv() or (left).inv())
            return merged xor (value ushr 10)
        }

        @JvmStatic
        fun dispatchHelper(routeId: Int, vararg p: Any?): Any? =
            when (routeId % (0x3a11b7a xor SeedState.getSeed())) {
                7 -> {
                    val size = p[0] as BooleanArray
                    TransformCollector.dispatch(71537, size, HashSet<Any?>(mapCapacity(size.size)))
                }
                6 -> {
                    val arr = p[0] as CharArray
                    // An empty array throws NoSuchElementException; otherwise the first char is
                    // returned.
                    if (arr.size == 0) {
                        val seed = SeedSourceFive.value()
                        val mask = 21705.inv() and seed or (seed.inv() and 0x54c9 )
                        throw NoSuchElementException(StringDecoder.decodeString("", mask.toShort()))
                    }
                    arr[0]
                }
                3 -> {
                    val src = p[0] as Map<Any?, Any?>
                    val keySelector = p[1] as (Map.Entry<Any?, Any?>) -> Any?
                    val dest = LinkedHashMap<Any?, Any?>(mapCapacity(src.size))
                    for (entry in src.entries) {
                        // When two entries map to the same key, the later value wins but the key
                        // keeps its first insertion position.
                        val key = keySelector(entry)
                        dest[key] = entry.value
                    }
                    dest
                }
                2 -> {
                    val arr = p[0] as CharArray
                    val pred = p[1] as (Char) -> Boolean
                    var result = true
                    // The result is true only when no element satisfies pred, so an empty array
                    // yields true.
                    for (element in arr) {
                        if (pred(element)) {
                            result = false
                            break
                        }
                    }
                    result
                }
                else -> null
            }

        @JvmStatic
        fun checksumBytes(data: ByteArray): Int {
            val table = ByteSource.table()
            val constant = ConstantSource.value()
            val tableMask = 0x2ee9152f xor 0x622d8324
            val s0 = table[(tableMask.inv() and constant) or (constant.inv() and tableMask)].toUnsigned()
            val s1 = ((780014162.inv() and 0xfc7e530) or (264758576.inv() and 0x2e7e1252))
            val e1 = data[(s1 or 0x21b9f76d) and (s1.inv() or 565835629.inv())].toInt()
            val e2 = data[RandomSource.nextInt() xor 0x370ffaa9].toInt()
            val xor3 = (e1 or e2) and (e1.inv() or e2.inv())
            val e3 = data[RandomSource2.initAndGetInt() xor ((0x16ab4110 or 0xd58fbe7c.toInt()) and (380322064.inv() or (-711999876).inv()))].toInt()
            val xor4 = xor3 and (e3.inv()) or ((xor3).inv() and e3)
            val e4 = data[(0x23858800 xor 0x23858812)].toInt()
            val xor5 = xor4 and (e4.inv()) or ((xor4).inv() and e4)
            val lastMask = 0x397b1823 xor 0x44679b57
            val e5 = data[(lastMask or 0x7d1c8367) and (lastMask.inv() or 2099020647.inv())].toInt()
            val xor6 = xor5 and (e5.inv()) or ((xor5).inv() and e5)
            val folded = xor6
            // -1 - x is ~x, so this is ~(~s0 | ~folded), which equals s0 & folded.
            return -1 - ((-1 - s0) or (-1 - folded))
        }
    }
}
