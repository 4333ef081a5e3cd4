/*
 * Implements array, sequence and range operations behind one dispatch entry point that takes
 * untyped arguments and casts them to the expected types. The case is chosen by the remainder of
 * seqId modulo a value derived from SeedState. Any remainder without a case returns null. A wrong
 * argument count or type fails with an index or cast exception.
 */
package app.flow

import kotlin.ranges.CharProgression
import kotlin.ranges.IntRange

object CollectionOps2 {

  @JvmField
  var offset = 0.0

  @JvmStatic
  fun dispatch(seqId: Int, vararg args: Any?): Any? {
    // The divisor is recomputed from SeedState on every call, so the same seqId can select a
    // different case if the seed changes.
    when (seqId % (0x3a11b7a xor SeedState.getSeed())) {
      // Sorts a copy of the array, using the transform wrapped in FunctionAdapter as the
      // comparator.
      0x04 -> {
        // args: arr, transform
        @Suppress("UNCHECKED_CAST")
        return (args[0] as Array<Any?>).sortedWith(FunctionAdapter(args[1] as (Any?) -> Any?)) as List<Any?>
      }

      0x05 -> {
        // args: source, dst, transform
        @Suppress("UNCHECKED_CAST")
        val source = args[0] as Sequence<Any?>
        @Suppress("UNCHECKED_CAST")
        val dst = args[1] as MutableCollection<Any?>
        @Suppress("UNCHECKED_CAST")
        val ttr = args[2] as (Int, Any?) -> Any?
        var idx = 0
        for (e in source) {
          // The check after the post-increment catches the counter wrapping negative past
          // Int.MAX_VALUE elements. Each mapped value is added to the caller's dst, and dst itself
          // is returned.
          val i = idx++
          if (i < 0) throw ArithmeticException()
          dst.add(ttr(i, e))
        }
        return dst
      }

      0x06 -> {
        // args: source, transform
        @Suppress("UNCHECKED_CAST")
        val source = args[0] as Iterable<Any?>
        @Suppress("UNCHECKED_CAST")
        val ttr = args[1] as (Int, Any?) -> Any?
        var idx = 0
        val destination = ArrayList<Any?>()
        for (e in source) {
          val i = idx++
          if (i < 0) throw ArithmeticException()
          val v = ttr(i, e)
          // Same indexed mapping, but into a fresh list that drops null results.
          if (v != null) destination.add(v)
        }
        return destination
      }

      0x07 -> {
        // args: source, transform
        @Suppress("UNCHECKED_CAST")
        val source = args[0] as Array<Any?>
        @Suppress("UNCHECKED_CAST")
        val transform = args[1] as (Any?) -> Any?
        val destination = ArrayList<Any?>()
        for (v in source) {
          val tr = transform(v)
          // Null results of the transform are skipped, so the result can be shorter than the
          // array.
          if (tr != null) destination.add(tr)
        }
        return destination
      }

      0x08 -> {
        // args: source, range
        val source = args[0] as ByteArray
        val range = args[1] as IntRange
        if (range.isEmpty()) return listOf<Any?>()

        val start = range.first
        // The inclusive range end is turned into copyOfRange's exclusive end. For example, 2..4
        // copies indices 2, 3 and 4, and an out-of-bounds range throws.
        val end = range.last + 1
        val array = source.copyOfRange(start, end)
        // the unsigned view wraps the same raw bytes
        return UByteArrayFactory.dispatch(246398, array) as List<*>
      }

      0x09 -> {
        // args: source
        @Suppress("UNCHECKED_CAST")
        val source = args[0] as CharProgression
        // Reverses the progression by starting from its actual last element. For example, 'a'..'f'
        // step 2 has last 'e', so it becomes 'e' to 'a' step -2 over the same characters.
        return CharProgression.fromClosedRange(source.last, source.first, -source.step)
      }

      else
      -> {
        return null
      }
    }
  }

}
