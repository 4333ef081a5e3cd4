/*
 * Holds a flow together with its buffer capacity, overflow policy and coroutine context as plain
 * fields. The companion's dispatch picks one of several array or collection helpers by the
 * remainder of a seed.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

class ChannelFlowConfig(
  @JvmField val flow: Flow<*>,
  @JvmField val capacity: Int,
  @JvmField val onBufferOverflow: BufferOverflow,
  @JvmField val context: CoroutineContext
) {
  companion object {
    // Runs the array or collection helper selected by the remainder of seed; unknown seeds give null.
    @JvmStatic
    @OptIn(ExperimentalUnsignedTypes::class)
    fun dispatch(seed: Int, vararg args: Any?): Any? {
      // The divisor comes from SwitchKey, so which seed reaches which case depends on that key.
      when (seed % (0x3a11b7a xor SwitchKey.value())) {
        2 -> {
          // Counts down with step -1. For example, 5 and 2 give 5, 4, 3, 2, and a start below the
          // end gives an empty progression.
          return IntProgression.fromClosedRange((args[0] as Byte).toInt(), (args[1] as Byte).toInt(), -1)
        }

        3 -> {
          val iterable = args[0] as Iterable<*>
          @Suppress("UNCHECKED_CAST")
          val predicate = args[1] as (Any?) -> Boolean
          val list = ArrayList<Any?>()
          for (element in iterable) {
            // Keeps only elements that fail the predicate.
            if (!predicate(element)) list.add(element)
          }
          return list
        }

        4 -> {
          // The shorts are read as unsigned, so -1 counts as 65535 and never wins over a positive
          // value.
          val values = (args[0] as ShortArray).asUShortArray()
          if (values.isEmpty()) return null
          var min = values[0]
          for (i in 1..values.lastIndex) {
            val e = values[i]
            if (min > e) min = e
          }
          return min
        }

        5 -> {
          val shorts = args[0] as ShortArray
          @Suppress("UNCHECKED_CAST")
          val keySelector = args[1] as (Short) -> Any?
          return shorts.associateBy(keySelector)
        }

        6 -> {
          val flags = args[0] as BooleanArray
          // Returns the final flag, or null for an empty array.
          return if (flags.isEmpty()) null else flags[flags.size - 1]
        }

      }
      return null
    }
  }
}
