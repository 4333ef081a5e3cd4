/*
 * Wraps an upstream flow so that each collection goes through a LimitingCollector, which shares a
 * fresh counter and the limit. Collection ends quietly when that collector's own abort exception
 * arrives. Numeric operation codes are reduced modulo a seed-derived value and then dispatched.
 * The instance dispatcher runs collect against a continuation the caller supplies. The companion
 * holds separate file, string and collection helpers, and any code that matches no case returns
 * null.
 */
package app.flow

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 包装器：用 [LimitCollector] 按 [limit] 计数收集 [upstream]，
 * 并在收集被 [FlowAbortException] 中止时结束收集。
 */
class CountedFlow(
    @JvmField val upstream: Flow<Any?>,
    @JvmField val limit: Int
) : Flow<Any?>, DispatchBase {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call gets a new counter, so every collection of this flow starts counting
        // from zero.
        val count = Ref.IntRef()
        try {
            upstream.collect(LimitingCollector(count, limit, collector))
        } catch (e: FlowAbortException) {
            // This identity check swallows only an abort raised for this call's downstream
            // collector; aborts that belong to other collectors keep propagating.
            if (e.collector !== collector) throw e
        }
    }

    override fun νǗ(i: Int, vararg os: Any?): Any? = runCollectOp(i, *os)

    // 按操作码分派；850 对应以给定 Continuation 执行 collect
    private fun runCollectOp(op: Int, vararg args: Any?): Any? {
        // The code is taken modulo a value derived from SeedState.getSeed(), so the case labels
        // match remainders; a code with no matching case falls through to return null.
        when (op % (0x3a11b7a xor SeedState.getSeed())) {
            850 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = args[0] as FlowCollector<Any?>
                @Suppress("UNCHECKED_CAST")
                val continuation = args[1] as Continuation<Unit>
                // Starts collect directly on the given continuation without dispatching; it
                // returns COROUTINE_SUSPENDED if collect suspends, otherwise its result.
                return suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(continuation)
            }
        }
        return null
    }

    companion object {

        // 按操作码分派的一组工具操作
        @JvmStatic
        @Throws(IOException::class)
        fun runFileOp(op: Int, vararg args: Any?): Any? {
            when (op % (0x3a11b7a xor SeedState.getSeed())) {
                // 文件的根路径
                2 -> {
                    val src = args[0] as File
                    val targetStr = src.path
                    // The returned file keeps only the path prefix of this length, so which part
                    // counts as the root is decided by rootLength.
                    val rootLength = ResetFlagCollector.rootLength(src.path)
                    val newFile = File(targetStr.substring(0, rootLength))
                    return newFile
                }

                // 按闭区间截取子串
                3 -> {
                    val body = args[0] as String
                    val rng = args[1] as IntRange
                    if (rng.isEmpty()) return ""
                    val startIdx = rng.start
                    // Turns the inclusive end into substring's exclusive end; for example, 1..3 on
                    // "kotlin" gives "otl", and indices past the string throw.
                    val endIdx = rng.endInclusive + 1
                    return body.substring(startIdx, endIdx)
                }

                // 按函数结果分组
                4 -> {
                    val keys = args[0] as BooleanArray
                    @Suppress("UNCHECKED_CAST")
                    val fn = args[1] as (Boolean) -> Any?
                    val result = LinkedHashMap<Any?, MutableList<Boolean>>()
                    var i = 0
                    while (i < keys.size) {
                        val k = fn(keys[i])
                        // The LinkedHashMap keeps keys in first-seen order; for example, [true,
                        // false, true] with an identity function gives {true=[true, true],
                        // false=[false]}.
                        val bucket = result.getOrPut(k) { ArrayList() }
                        bucket.add(keys[i])
                        i += 1
                    }
                    return result
                }

                // 以无符号比较求最小值
                5 -> {
                    var max = args[0] as Int
                    val allRanges = args[1] as IntArray
                    for (range in allRanges) {
                        // An unsigned comparison ranks negatives above all non-negatives; for
                        // example, starting at 5 with [-1, 3] yields 3.
                        if (max.toUInt() > range.toUInt()) {
                            max = range
                        }
                    }
                    return max
                }

                // 前缀判断，可忽略大小写
                6 -> {
                    val region = args[0] as String
                    val prefix = args[1] as String
                    val ignoreCase = args[2] as Boolean
                    return if (!ignoreCase) {
                        region.startsWith(prefix)
                    } else {
                        // Compares only the first prefix.length characters of region; a prefix
                        // longer than region gives false.
                        region.regionMatches(0, prefix, 0, prefix.length, ignoreCase)
                    }
                }

                // 带初值的累积折叠，返回每一步的结果
                7 -> {
                    @Suppress("UNCHECKED_CAST")
                    val items = args[0] as Array<Any?>
                    var acc = args[1]
                    @Suppress("UNCHECKED_CAST")
                    val op1 = args[2] as (Any?, Any?) -> Any?
                    if (items.isEmpty()) return listOf(acc)
                    // The result holds the initial value plus one entry per item; for example,
                    // items [1, 2, 3] with initial 0 and addition give [0, 1, 3, 6].
                    val result = ArrayList<Any?>(items.size + 1)
                    result.add(acc)
                    var idx = 0
                    while (idx < items.size) {
                        acc = op1(acc, items[idx])
                        result.add(acc)
                        idx += 1
                    }
                    return result
                }

                // 以指定字符集向文件追加文本
                8 -> {
                    val dest = args[0] as File
                    val bodyVal = args[1] as String
                    val charset = args[2] as Charset
                    val bytes = bodyVal.toByteArray(charset)
                    // Opening in append mode keeps existing content, and use closes the stream
                    // even if write throws.
                    FileOutputStream(dest, true).use { stream ->
                        stream.write(bytes)
                    }
                    return null
                }

            }
            return null
        }
    }
}
