/*
 * Collects standalone static helpers over arrays, char sequences and maps that share no state;
 * each one either scans its input once with a caller-supplied predicate or hands the work to a
 * range check, a copy or a lazy view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashSet

object CharsetUtils {

   @JvmStatic
   fun findFirstChar(input: CharArray, predicate: (Char) -> Boolean): Char? {
      // An empty array, or one with no matching char, returns null.
      for (ch in input) {
         if (predicate(ch)) {
            return ch
         }
      }
      return null
   }

   @JvmStatic
   fun distinctBytes(input: ByteArray): Set<Byte> {
      // The set is presized from the array length and, being linked, keeps the order in which
      // bytes first appear.
      return ArrayCollections.dispatch(345741, input, LinkedHashSet<Byte>(mapCapacity(input.size))) as Set<Byte>
   }

   @JvmStatic
   fun partitionBy(input: Array<Any?>, predicate: (Any?) -> Boolean): Pair<ArrayList<Any?>, ArrayList<Any?>> {
      // Order within each list follows the input order.
      val matched = ArrayList<Any?>()
      val unmatched = ArrayList<Any?>()

      for (item in input) {
         if (predicate(item)) {
            matched.add(item)
         } else {
            unmatched.add(item)
         }
      }

      return Pair(matched, unmatched)
   }

   @JvmStatic
   fun isSurrogatePairAt(sequence: CharSequence, index: Int): Boolean {
      // The range 0..length-2 keeps index+1 in bounds, so a sequence of length 0 or 1 always gives
      // false.
      return IntRange(0, sequence.length - 2).contains(index) &&
         Character.isHighSurrogate(sequence[index]) &&
         Character.isLowSurrogate(sequence[index + 1])
   }

   @JvmStatic
   fun copyFloatRange(input: FloatArray, start: Int, end: Int): FloatArray {
      // end is checked against the array size before the copy is made.
      RangeChecker.check(282158, end, input.size)

      val result = Arrays.copyOfRange(input, start, end)

      return result
   }

   @JvmStatic
   fun entriesAsSequence(map: Map<*, *>): Sequence<Map.Entry<*, *>> {
      // The view is lazy, so changes to the map before iteration show through.
      return map.entries.asSequence()
   }
}
