/*
 * Provides a bidirectional list iterator over an AbstractList, whose cursor index is shared with
 * its IndexedListIterator2 base. A companion dispatch runs small array queries selected by seqId
 * modulo a seed-derived value, returning null for unmatched cases.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.collections.AbstractList

class IndexedListIterator(
  val backingList: AbstractList<Any?>,
  index: Int
) : IndexedListIterator2<Any?>(backingList), ListIterator<Any?> {

  init {
    // Allows 0..size inclusive, so the cursor may start past the last element.
    AbstractList.checkPositionIndex(index, backingList.size)
    this.index = index
  }

  override fun hasPrevious(): Boolean {
    return index > 0
  }

  override fun previous(): Any? {
    if (!hasPrevious()) throw NoSuchElementException()
    // The cursor is decremented before reading, so it then points at the returned element.
    return backingList[--index]
  }

  override fun nextIndex(): Int {
    return index
  }

  override fun previousIndex(): Int {
    // This is -1 when the cursor is at the start.
    return index - 1
  }

  companion object {

    fun dispatch(seqId: Int, vararg args: Any?): Any? {
      when (seqId % (0x3a11b7a xor SeedState.getSeed())) {
        0x08 -> {
          // args: source, predicate
          val source = args[0] as CharArray
          @Suppress("UNCHECKED_CAST")
          val predicate = args[1] as (Char) -> Boolean
          for (c in source) {
            if (predicate(c)) return true
          }
          return false
        }

        0x09 -> {
          // args: source
          val source = args[0] as BooleanArray
          // Returns null for both an empty array and one with two or more elements.
          return if (source.size == 1) source[0] else null
        }

        0x0A -> {
          // args: source, predicate; searches from the end
          val source = args[0] as LongArray
          @Suppress("UNCHECKED_CAST")
          val predicate = args[1] as (Long) -> Boolean
          // For example, [3, 8, 8] with the predicate "equals 8" returns index 2, and a predicate
          // matching nothing returns -1.
          var i = source.size - 1
          while (i >= 0) {
            if (predicate(source[i])) return i
            i--
          }
          return -1
        }

        // A null array hashes to 0 under java.util.Arrays.hashCode.
        0x0B -> {
          // args: source (may be null)
          return java.util.Arrays.hashCode(args[0] as LongArray?)
        }

        else
        -> {
          return null
        }
      }
    }
  }
}
