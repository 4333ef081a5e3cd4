/*
 * Reads zero-terminated strings from a replaceable byte buffer and bundles standalone helpers for
 * random picks, folding, mapping, grouping, range checks and sorted copies. The helpers share no
 * state with the reader or with each other.
 */
package app.flow

import java.io.IOException
import java.nio.charset.Charset
import kotlin.random.Random

class ByteStringReader(var data: ByteArray) {
  // Reads a zero-terminated string starting at the given position.
  @Throws(IOException::class)
  fun readString(position: Int): String? {
    if (position >= data.size) {
      return null
    }
    // Stops at the first zero byte, or at the end if there is none, so reading 41 42 00 43 at 0
    // yields 41 42, and at 3 yields 43.
    val end = (position until data.size).firstOrNull { data[it].toInt() == 0 } ?: data.size
    // Decoding uses the platform default charset, so results can differ between machines.
    return String(data.copyOfRange(position, end), Charset.defaultCharset())
  }

  companion object {
    @JvmStatic
    fun randomElement(s: UShortArray, random: Random): UShort? {
      return if (s.isEmpty()) null else s[random.nextInt(s.size)]
    }

    @JvmStatic
    fun <T, R> Sequence<T>.fold(initial: R, operation: (R, T) -> R): R {
      var accumulator = initial
      for (element in this) accumulator = operation(accumulator, element)
      return accumulator
    }

    @JvmStatic
    fun <K, V> DoubleArray.fillMapFromDoubles(
      map: MutableMap<K, V>,
      transform: (Double) -> Pair<K, V>,
    ): MutableMap<K, V> {
      forEach { value ->
        val (key, mapValue) = transform(value)
        map[key] = mapValue
      }
      return map
    }

    @JvmStatic
    fun <T, R> Array<T>.mapArray(transform: (T) -> R): List<R> {
      val target = ArrayList<R>(size)
      for (item in this) {
        target.add(transform(item))
      }
      return target
    }

    @JvmStatic
    fun <T, K, V> Iterable<T>.groupInto(
      destination: MutableMap<K, MutableList<V>>,
      keySelector: (T) -> K,
      valueTransform: (T) -> V,
    ): MutableMap<K, MutableList<V>> {
      forEach { element ->
        val key = keySelector(element)
        // The first element for a key creates its list, and later elements with that key append to
        // it in input order.
        destination.getOrPut(key) { mutableListOf<V>() } += valueTransform(element)
      }
      return destination
    }

    // A value outside the Int range is never contained.
    @JvmStatic
    fun ClosedRange<Int>.containsLong(value: Long): Boolean =
      (if (value in Int.MIN_VALUE..Int.MAX_VALUE) value.toInt() else null)?.let { it in this } ?: false

    @JvmStatic
    fun copyBytes(bytes: ByteArray): ByteArray {
      // An empty input is returned as the same array, not a copy.
      val length = bytes.size
      // The copy is sorted in place before it is returned.
      return if (length == 0) bytes else bytes.copyOf().also { it.sort() }
    }
  }
}
