/*
 * Pairs a Segment with a slot index and routes numeric operation ids, each reduced modulo a value
 * derived from ConstantsA.getSeed(), through a private dispatch. One branch stores CANCELLED into
 * the segment's slot and bumps a per-segment counter, and another builds a text description from
 * the segment and the slot. invoke, toString and execute all enter through that dispatch, so what
 * they do depends on how each id reduces. The companion adds an SDK-dependent value picker, a
 * keyed string decoder and a second id-routed set of array and collection helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import android.os.Build
import java.util.Enumeration
import java.util.RandomAccess
import kotlin.collections.checkWindowSizeStep
import kotlin.collections.windowedIterator
import app.flow.CANCELLED

/**
 * semaphore is the Segment whose slots are written, and slot is the index used into
 * semaphore.slots.
 */
class ArrayDecryptor(val semaphore: Segment, val slot: Int) : BaseFunction() {

    companion object {
        /**
         * Chooses among fixed ints and ints derived from ConstantsB, ConstantsD and ConstantsE by
         * comparing Build.VERSION.SDK_INT against limit and threshold. Both branches test limit
         * before threshold, so a device meeting both takes the limit result.
         */
        fun selectApiValue(enabled: Boolean): Int {
            val threshold = ConstantsE.nextInt() xor ((0x52cfd2e2 or 0xeab7f629.toInt()) and (1389351650.inv() or (-357042647).inv()))
            val limit = ((995895818.inv() and 0x4d59e80c) or (1297737740.inv() and 0x3b5c2a0a)) xor 0x7605c227
            return if (enabled) {
                val sdk = Build.VERSION.SDK_INT
                val latestValue = ConstantsB.nextInt() xor ((0x7663b950 or 0x9005d9dd.toInt()) and (1986246992.inv() or (-1878664739).inv()))
                if (sdk >= limit) {
                    latestValue
                } else if (Build.VERSION.SDK_INT >= threshold) {
                    ((0x55a0d1c or 0x4470c80a) and (89787676.inv() or 1148241930.inv())) xor 0x412ac4a6
                } else {
                    val currentSdk = Build.VERSION.SDK_INT
                    val seed = ConstantsB.nextInt()
                    val mask = 0x55596ad9 xor 0xb33f0bee.toInt()
                    // This bound equals seed xor mask, because (~m and s) or (~s and m) is
                    // exclusive or.
                    if (currentSdk >= ((mask.inv() and seed) or (seed.inv() and mask))) {
                        latestValue
                    } else {
                        val base = (0x408606c3 or 0x61fdd78f) and (1082525379.inv() or 1644025743.inv())
                        (base or 0x217bd0e4) and (base.inv() or 561762532.inv())
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= limit) {
                    0x3af0c271 xor 0x3af0c30d
                } else if (Build.VERSION.SDK_INT >= threshold) {
                    (ConstantsD.nextInt() xor 0xd44e0990.toInt())
                } else {
                    val base = (394095438.inv() and 0xcd578fe) or (215316734.inv() and 0x177d6b4e)
                    (463999684.inv() and base) or (base.inv() and 0x1ba812c4)
                }
            }
        }

        @JvmStatic
        fun decryptString(encoded: String, offset: Short, factor: Short): String = decodeString(encoded, offset, factor)

        @JvmStatic
        fun decodeString(encoded: String, offset: Short, factor: Short): String {
            // Each encoded char yields one code point, so a buffer sized to encoded.length holds
            // every result, and i ends as the count written.
            val ints = IntArray(encoded.length)
            val iterator = CharReader(encoded)
            var i = 0
            while (iterator.hasNext()) {
                val char = iterator.nextChar()
                val charCode = CharCodec.forCode(char)
                val code = charCode.encodedLength(char)
                val table = KeyTable.table
                // Keys cycle through KeyTable.table by position, so with a four-entry table
                // position 5 uses entry 1. The table must be non-empty for the modulo.
                val key = table[i % table.size]
                val scaled = i * factor
                // (scaled and offset) + (scaled or offset) equals scaled + offset, so the
                // subtracted mask is key xor (i*factor + offset). For i = 3, factor = 2 and offset
                // = 5 that is key xor 11.
                ints[i] = charCode.mapChar(code - (key.toInt() xor ((scaled and offset.toInt()) + (scaled or offset.toInt()))))
                // (i and 1) + (i or 1) equals i + 1.
                i = (i and 1) + (i or 1)
            }
            return String(ints, 0, i)
        }

        // Routes an operation id to the matching array or collection helper.
        fun dispatchArrayOp(i: Int, vararg os: Any?): Any? {
            var result: Any? = null
            // The id is reduced modulo a seed-derived divisor, and remainders with no branch
            // return null.
            when (i % (0x3a11b7a xor ConstantsA.getSeed())) {
                5 -> {
                    val fArr = os[0] as FloatArray
                    val comparator = os[1] as Comparator<Float>
                    // Returns the smallest element under comparator, or null for an empty array.
                    // Because f is replaced only when compare is positive, the first of equal
                    // minima is kept: [3f, 1f, 1f] with natural order gives the element at index
                    // 1.
                    if (fArr.size == 0) {
                        return null
                    }
                    var f = fArr[0]
                    // The inclusive upper index comes from ArrayBoundsDispatcher.
                    val indices = IntRange(1, ArrayBoundsDispatcher.dispatch(55640, fArr) as Int).iterator()
                    while (indices.hasNext()) {
                        val f2 = fArr[indices.nextInt()]
                        if (comparator.compare(f, f2) > 0) {
                            f = f2
                        }
                    }
                    return f
                }
                8 -> {
                    val iterable = os[0] as Iterable<*>
                    val intValue = os[1] as Int
                    val intValue2 = os[2] as Int
                    val booleanValue = os[3] as Boolean
                    val function1 = os[4] as Function1<Any?, Any?>
                    // Windows of size intValue advance by step intValue2, booleanValue allows
                    // short trailing windows, and function1 maps each window. checkWindowSizeStep
                    // throws IllegalArgumentException for a non-positive size or step.
                    checkWindowSizeStep(intValue, intValue2)
                    return if (iterable is RandomAccess && iterable is List<*>) {
                        val list = iterable as List<*>
                        val size = list.size
                        // Capacity allows one entry per step start, so size 5 with step 2 gives 2
                        // + 1 = 3.
                        val fullWindows = size / intValue2
                        val partialWindow = if (size % intValue2 == 0) 0 else 1
                        val arrayList = ArrayList<Any?>(fullWindows + partialWindow)
                        var start = 0
                        // A single WindowBuffer view is moved over the list for every window, so
                        // function1 must copy anything it keeps rather than hold on to the window.
                        val window = WindowBuffer(list)
                        // start >= 0 stops the loop if adding the step overflows.
                        while (start >= 0) {
                            if (start >= size) break
                            val windowSize = intValue.coerceAtMost(size - start)
                            // A short window ends the loop unless partial windows are allowed.
                            // Size 5, window 2 and step 2 give starts 0, 2 and 4, which yield two
                            // windows, or three when booleanValue is true.
                            if (!(!booleanValue && windowSize < intValue)) {
                                val obj = arrayList as MutableCollection<Any?>
                                val end = start + windowSize
                                val listSize = window.list.size
                                AbstractList.Companion.checkRangeIndexes(start, end, listSize)
                                window.start = start
                                window.length = end - start
                                obj.add(function1.invoke(window))
                                // Equals start + intValue2.
                                start = (start and intValue2) + (start or intValue2)
                            } else {
                                break
                            }
                        }
                        arrayList
                    } else {
                        val collection = ArrayList<Any?>()
                        result = collection
                        // Other iterables use the stdlib windowed iterator with buffer reuse on,
                        // so the list handed to function1 is also reused between calls.
                        val windows = windowedIterator(iterable.iterator(), intValue, intValue2, booleanValue, true)
                        while (windows.hasNext()) {
                            collection.add(function1.invoke(windows.next() as List<*>))
                        }
                        collection
                    }
                }
                9 -> {
                    val dArr = os[0] as DoubleArray
                    val collection2 = os[1] as MutableCollection<Any?>
                    result = collection2
                    // Appends every double in order and returns the same collection.
                    for (d in dArr) {
                        val obj2 = collection2 as MutableCollection<Any?>
                        obj2.add(d)
                    }
                    return result
                }
                10 -> {
                    val fArr2 = os[0] as FloatArray
                    val collection3 = os[1] as MutableCollection<Any?>
                    result = collection3
                    val function12 = os[2] as Function1<Any?, Any?>
                    for (f3 in fArr2) {
                        // Keeps only the floats the predicate rejects and returns the destination
                        // collection.
                        if (!(function12.invoke(f3) as Boolean)) {
                            val obj3 = collection3 as MutableCollection<Any?>
                            obj3.add(f3)
                        }
                    }
                    return result
                }
                11 -> {
                    // Wraps the Enumeration so it can be walked as an Iterator.
                    return EnumerationIterator(os[0] as Enumeration<Any?>)
                }
            }
            return null
        }
    }

    /**
     * Uses the same id reduction as dispatchArrayOp but has its own branches, and unmatched ids
     * return null.
     */
    private fun dispatch(i: Int, vararg os: Any?): Any? {
        var result: Any? = null
        when (i % (0x3a11b7a xor ConstantsA.getSeed())) {
            1 -> {
                val th = os[0] as Throwable
                val segment = semaphore
                val index = slot
                val cancelled = CANCELLED
                // The slot is set to CANCELLED before the counter increment, so a caller that sees
                // the new count finds the slot already cancelled.
                segment.slots.set(index, cancelled)
                val count = ResumeCounters.counter.incrementAndGet(segment)
                val limit = segment.invoke(325877) as Int
                // Only the increment that lands exactly on the segment's reported limit makes the
                // follow-up call, and only when the 353690 query returns false.
                if (count == limit && !(segment.invoke(353690) as Boolean)) {
                    segment.invoke(377535)
                }
            }
            1952 -> {
                // Re-enters dispatch through execute with id 234467, passing the same Throwable.
                execute(234467, os[0] as Throwable)
                result = Unit
            }
            3725 -> {
                val sb = StringBuilder()
                val seed = ConstantsB.nextInt()
                // The text is built from a decoded prefix, the segment, a decoded suffix, the slot
                // index and a closing bracket.
                val prefixed = sb.append(ShortKeyDecoder.decode("", ((21991.inv() and seed) or (seed.inv() and 0x55e7)).toShort())).append(semaphore)
                val offset = (ConstantsF.initAndGetInt() xor 0xffffe0e2.toInt()).toShort()
                val raw = ConstantsF.initAndGetInt()
                val factor = ((raw or 0xffffe668.toInt()) and (raw.inv() or (-6552).inv())).toShort()
                val ints = IntArray("".length)
                val iterator = CharReader("")
                var i2 = 0
                while (iterator.hasNext()) {
                    val char = iterator.nextChar()
                    val charCode = CharCodec.forCode(char)
                    val code = charCode.encodedLength(char)
                    val scaled = i2 * factor
                    // Unlike decodeString, no key table is used here: the offset is xored with
                    // i2*factor and the code is added.
                    ints[i2] = charCode.mapChar(((offset.toInt().inv() and scaled) or (scaled.inv() and offset.toInt())) + code)
                    i2++
                }
                result = (prefixed.append(String(ints, 0, i2)).append(slot).append(']').toString())
            }
        }
        return result
    }

    override fun invoke(p1: Any?): Any? {
        // Which branch runs depends on how 303976 reduces against the seed-derived divisor.
        return dispatch(303976, p1)
    }

    override fun toString(): String {
        // The cast needs id 142815 to reach a branch that returns a String.
        return dispatch(142815) as String
    }

    /**
     * Forwards external ids unchanged into the private dispatch.
     */
    override fun execute(i: Int, vararg os: Any?): Any? {
        return dispatch(i, *os)
    }
}
