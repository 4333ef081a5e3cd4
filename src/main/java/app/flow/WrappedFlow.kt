/*
 * Wraps an upstream Flow so that each collection passes the downstream collector through
 * NonNullFlowCollector. It also offers operations chosen by an index: a static set of array and
 * collection helpers, and an instance operation that starts the same upstream collection with an
 * explicit continuation. Both reduce the index modulo a value derived from DispatchSeed at each
 * call, and any unmatched remainder returns null.
 */
package app.flow

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WrappedFlow(@JvmField val upstream: Flow<Any?>) : Flow<Any?>, DispatchBase {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each call collects upstream again from the start, with the caller's collector wrapped.
        upstream.collect(NonNullFlowCollector(collector))
    }

    companion object {
        // 인덱스에 따라 정적 연산을 선택합니다.
        @JvmStatic
        @Throws(IOException::class)
        fun invokeStatic(i: Int, vararg os: Any?): Any? {
            var r: Any? = null
            // Kotlin's remainder takes the sign of i, so a negative i never reaches a positive
            // case and falls through to null.
            when (i % (0x3a11b7a xor DispatchSeed.value())) {
                5 -> {
                    val p0 = os[0] as ShortArray
                    // An empty array gives the empty range 0..-1.
                    r = p0.indices
                }
                6 -> {
                    val p0 = os[0] as FloatArray
                    val p1 = os[1] as Iterable<Number>
                    // A non-Collection iterable only gets a capacity hint of 10, and an empty
                    // Collection returns without iterating.
                    val size = if (p1 is Collection<*>) p1.size else 10
                    r = if (size == 0) {
                        emptyList<Float>()
                    } else {
                        val list = ArrayList<Float>(size)
                        // Each Number is truncated to an index, e.g. p0 = [1.5, 2.5] with p1 = [1,
                        // 0] gives [2.5, 1.5]; an out-of-range index throws.
                        for (index in p1) list.add(p0[index.toInt()])
                        list
                    }
                }
                7 -> {
                    val p0 = os[0] as ByteArray
                    r = p0.asSequence()
                }
                2 -> {
                    val p0 = os[0] as ClosedRange<Byte>
                    val p1 = os[1] as Short
                    // A Short outside the Byte range gives false rather than a wrapped byte, e.g.
                    // 300 is not tested as 44.
                    val p1Byte = if (p1 in Byte.MIN_VALUE..Byte.MAX_VALUE) p1.toByte() else null
                    r = if (p1Byte == null) {
                        false
                    } else {
                        p0.contains(p1Byte)
                    }
                }
                3 -> {
                    val p0 = os[0] as Iterable<Any?>
                    val p1 = os[1] as Function1<Any?, Pair<Any?, Any?>>
                    // If two pairs share a key, the later pair's value is kept.
                    r = p0.associate(p1)
                }
                4 -> {
                    val p0 = os[0] as DoubleArray
                    val p1 = os[1] as CharSequence
                    val p2 = os[2] as CharSequence
                    val p3 = os[3] as CharSequence
                    val p4 = os[4] as Int
                    val p5 = os[5] as CharSequence
                    // p1 is the separator, p2 the prefix, p3 the postfix, p4 the limit (negative
                    // means no limit), p5 the truncation text and p6 an optional transform.
                    val p6 = os[6] as Function1<Double, CharSequence>?
                    val sb = StringBuilder()
                    // 먼저 [p2](프리픽스)를 붙입니다.
                    sb.append(p2)

                    var count = 0
                    for (element in p0) {
                        count++
                        if (count > 1) sb.append(p1)
                        // Example with [1.0, 2.0, 3.0], "," and limit 2: the output gets "1.0" and
                        // ",2.0", then the third element adds "," and breaks, so p5 follows
                        // "1.0,2.0,".
                        if (p4 >= 0 && count > p4) break
                        // 변환 함수가 있으면 적용하고, 없으면 toString()을 사용합니다.
                        if (p6 != null) sb.append(p6.invoke(element)) else sb.append(element.toString())
                    }

                    // 짤렸으면 말줄임표(Truncation Suffix)를 붙입니다.
                    if (p4 >= 0 && count > p4) sb.append(p5)

                    // 루프가 끝난 후, 준비해둔 포스트픽스를 붙입니다.
                    sb.append(p3)

                    r = sb.toString()
                }
                else -> {
                    r = null
                }
            }
            return r
        }
    }

    override fun νǗ(i: Int, vararg os: Any?): Any? {
        return dispatch(i, *os)
    }

    // 인덱스에 따라 인스턴스 연산을 선택합니다. 컨티뉴에이션은 마지막 인자로 전달됩니다.
    private fun dispatch(i: Int, vararg os: Any?): Any? {
        var r: Any? = null
        when (i % (0x3a11b7a xor DispatchSeed.value())) {
            850 -> {
                val p0 = os[0] as FlowCollector<Any?>
                val continuation = os[1] as Continuation<Unit>
                // The receiver is the collector that the caller passes as p0.
                val collectUpstream: suspend FlowCollector<Any?>.() -> Unit = {
                    upstream.collect(NonNullFlowCollector(this))
                }
                // Runs on the caller's thread without dispatcher interception, and the
                // continuation is resumed if the coroutine suspends.
                val o = collectUpstream.startCoroutineUninterceptedOrReturn(p0, continuation)
                // If the coroutine finishes at once, the result is Unit; otherwise
                // COROUTINE_SUSPENDED is passed back so the caller suspends too.
                r = if (o !== COROUTINE_SUSPENDED) Unit else o
            }
        }
        return r
    }
}
