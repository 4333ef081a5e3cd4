package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Combines each upstream value with the accumulated value through [transform], stores the
 * result in [accumulator] and forwards it to [downstream].
 */
internal class TransformingCollector6(
  private val accumulator: Ref.ObjectRef<Any?>,
  private val transform: suspend (Any?, Any?) -> Any?,
  private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    accumulator.element = transform(accumulator.element, value)
    downstream.emit(accumulator.element)
  }
}
