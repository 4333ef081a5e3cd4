// mapCapacity is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Adapts a collector of values into a collector of flows. Each flow emitted into it goes through
 * an operation-code dispatcher whose forwarding branch sends every element of that flow into
 * downstream via emitAll, and suspends until the inner flow completes. The branch is chosen by the
 * remainder of the code modulo a value derived from SeedState.getSeed(). The companion holds
 * separate static helpers that are selected the same way.
 */
class FlowForwarder<T>(@JvmField val downstream: FlowCollector<T>) : FlowCollector<Flow<T>> {
  override suspend fun emit(value: Flow<T>) {
    dispatch(239496, value)
  }

  companion object {
    // Static helpers selected by operation code.
    @JvmStatic
    fun dispatchUtil(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
      3 -> {
        val map = os[0] as Map<*, *>
        val action = os[1] as (Map.Entry<*, *>) -> Unit
        for (element in map.entries) {
          action(element)
        }
        null
      }
      4 -> {
        val collection = os[0] as FloatArray
        val random = os[1] as Random
        if (collection.isEmpty()) {
          // the exception message is decoded at run time
          val key = (SecondarySeed.seed xor 0x5a28).toShort()
          val codes = IntArray("".length)
          val cursor = CharReader("")
          var count = 0
          while (cursor.hasNext()) {
            val c = cursor.next()
            val codec = CharCodec.forChar(c)
            val code = codec.toCode(c)
            val table = KeyTable.table
            codes[count] = codec.fromCode(code - (table[count % table.size].toInt() xor (key + count)))
            count++
          }
          throw NoSuchElementException(String(codes, 0, count))
        }
        // nextInt(size) yields an index in 0 until size, so for a 4-element array it returns one
        // of indices 0..3 uniformly.
        collection[
            random.nextInt(collection.size)
        ]
      }
      5 -> {
        val action = os[1] as (Int) -> Boolean
        var found: Int? = null
        // Stops at the first match: for [3, 8, 10] with an even test the result is 8. It is null
        // when nothing matches or the array is empty.
        for (element in os[0] as IntArray) if (action(element)) {
          found = element
          break
        }
        found
      }
      6 -> {
        val array = os[0] as Array<*>
        // mapCapacity sizes the set so that array.size entries fit without rehashing, and
        // LinkedHashSet keeps insertion order.
        CollectionOps.dispatch(278187, array, LinkedHashSet<Any?>(mapCapacity(array.size))) as Set<*>?
      }
      7 -> {
        CharSequenceIterator2(os[0] as CharSequence)
      }

      else -> null;
    };
  }

  // Instance operations selected by operation code.
  private suspend fun dispatch(i: Int, vararg os: Any?): Any? = when (i % (0x3a11b7a xor SeedState.getSeed())) {
    1 -> {
      downstream.emitAll(os[0] as Flow<T>)
      Unit
    }
    1056 -> {
      // Re-enters the dispatcher through handle with a different code, keeping the same flow
      // argument.
      handle(341765, os[0] as Flow<T>)
    }

    else -> null;
  }

  suspend fun handle(i: Int, vararg os: Any?): Any? = dispatch(i, *os)
}
