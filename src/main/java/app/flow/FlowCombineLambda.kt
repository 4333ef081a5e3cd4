/*
 * Runs a restartable suspend lambda that collects several flows together and passes each combined
 * array of values to transform. invoke casts its two arguments, has create build a fresh instance
 * holding the collector, and starts it. invokeSuspend is a two-state machine. At label 0 it hands
 * the collector, the flows, a CollectContinuation3 and itself to FlowCombineHelper.combine. At
 * label 1 it handles the resumed result.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 组合多个 Flow 的挂起 lambda：
 * - 以 collector、flows 和 transform 驱动组合收集
 * - transform 接收 collector 与组合后的值数组
 */
class FlowCombineLambda(
    val flows: Array<Flow<Any?>>,
    val transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
    completion: Continuation<*>?,
) : SuspendLambdaBase(2, completion), (Any?, Any?) -> Any? {

    /**
     * 0 before combine is called and 1 after it. Any other value reaches the throwing branch.
     */
    var label = 0
    /**
     * Only create sets this. The cast at label 0 rejects null, so invokeSuspend must not run
     * before create.
     */
    var collector: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                val c = collector as FlowCollector<Any?>
                // This is set before the call so that a later resumption lands in state 1 instead
                // of calling combine again.
                label = 1
                if (FlowCombineHelper.combine(
                        3978,
                        c,
                        flows,
                        CollectContinuation3(flows),
                        transform,
                        this,
                    ) === suspended
                ) {
                    // This hands suspension to the caller, and completion is resumed later.
                    return suspended
                }
            }

            // This rethrows any failure from combine; on success, execution falls through to
            // return Unit.
            1 -> result.getOrThrow()
            else -> {
                // 解码异常信息
                val key = (TertiaryKey.value() xor 0xffffe48e.toInt()).toShort()
                // This is reached only for labels other than 0 and 1, and ends by throwing
                // IllegalStateException with the assembled text.
                val codes = IntArray("".length)
                val cursor = CharReader("")
                var index = 0
                while (cursor.hasNext()) {
                    val codePoint = cursor.next()
                    val shift = CharCodec.of(codePoint)
                    codes[index] = shift.fromValue(key + key + key + index + shift.toValue(codePoint))
                    index++
                }
                throw IllegalStateException(String(codes, 0, index))
            }
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        // Each call starts a new instance at label 0, leaving this one untouched.
        val cont = FlowCombineLambda(flows, transform, completion)
        cont.collector = value
        return cont
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as FlowCollector<*>, p2 as Continuation<*>) as FlowCombineLambda).invokeSuspend(Result.success(Unit))
}
