/*
 * Builds a list of records by reading a given number of them, one after another, from one byte
 * stream reader when the object is constructed. The companion holds standalone helpers: a string
 * comparison with optional case-folding, a running fold over characters, grouping of doubles,
 * iterator wrapping, a reflective byte fetch and an array reversal.
 */
package app.flow

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.LinkedHashMap

open class ByteRecordReader @Throws(IOException::class) constructor(bytes: ByteArray, length: Int, bigEndian: Boolean, lastZeroFullTerminationRecord: Boolean) {
  /** All of the records read by this class. */
  @JvmField
  val records: MutableList<Record> = ArrayList<Record>()

  companion object {
    @JvmStatic
    fun equalsMaybeIgnoreCase(source: String?,target: String?,ignoreCase: Boolean): Boolean {
      // A null source matches only a null target, and a null target never matches a non-null
      // source.
      return if (source == null) target == null else if (!ignoreCase) source == target else source.equals(target, true)
    }

    @JvmStatic
    inline fun <R> CharSequence.runningFold(
      initial: R,
      operation: (acc: R, Char) -> R
    ): List<R> {
      var accumulator = initial
      // The result holds length + 1 values. For example, "ab" folded by adding char codes from 0
      // gives [0, 97, 195].
      if (length == 0) return listOf(accumulator)
      val result = ArrayList<R>(length + 1)
      result.add(accumulator)
      for (index in 0 until length) {
        accumulator = operation(accumulator, this[index])
        result.add(accumulator)
      }
      return result
    }

    @JvmStatic
    fun <K> DoubleArray.groupDoubles(groupFunc: (Double) -> K): Map<K, List<Double>> {
      // LinkedHashMap keeps keys in first-seen order, and each group keeps the original element
      // order.
      val result = LinkedHashMap<K, MutableList<Double>>()
      for (element in this) {
        val key = groupFunc(element)
        val g = result.getOrPut(key) {
          ArrayList<Double>()
        }
        (g).add(element)
      }
      return result
    }

    @JvmStatic
    fun Iterator<*>.wrapIterator(): Iterator<*> = IteratorWrapper(this)

    // Decodes the target class and method names, then invokes that method reflectively.
    @JvmStatic
    fun fetchBytes(index: Long, length: Int) : ByteArray {
      val classKey = ReflectKey.value() xor 0x370ff5ee
      val nameKey = ClassNameKey.value()
      val targetClass = Class.forName(StringUnmasker.unmask("", (classKey xor nameKey).toShort(), (ClassNameKey.value() xor 0x2b94).toShort()))
      // The array's size comes from CountKey and is not fixed here. Only the first two slots are
      // filled, with index and length.
      val arguments = arrayOfNulls<Any>(CountKey.value() xor 0xe666612f.toInt())
      arguments[0] = index
      arguments[1] = length
      val methodKey = ReflectKey.value()
      val shift = (ReflectKey.value() xor (methodKey xor 0xc8f06344.toInt())).toShort()
      val codePoints = IntArray("".length)
      val reader = CharReader("")
      var count = 0
      while (reader.hasNext()) {
        val codePoint = reader.next()
        val codec = CharCodec.forCodePoint(codePoint)
        // Each code point is shifted down by twice shift plus its position, so the same character
        // decodes differently at each index.
        codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (shift + shift + count))
        count++
      }
      val targetMethod = targetClass.getDeclaredMethod(String(codePoints, 0, count),
        Long::class.java, Int::class.java)
      try {
        targetMethod.isAccessible = true
        // A null return is turned into an IOException, so callers never receive null.
        return targetMethod.invoke(null, *arguments) as ByteArray? ?: throw IOException()
      } catch (e: InvocationTargetException) {
        // Rethrows the invoked method's own exception instead of the reflection wrapper.
        throw e.cause!!
      }
    }

    @JvmStatic
    fun <T> Array<out T>.reversedList(): List<T> {
      if (isEmpty()) return emptyList()
      // Reverses a copy, so the source array is left unchanged.
      return toMutableList().apply { reverse() }
    }
  }

  init {
    // One reader is shared by all records, so each Record continues where the previous one
    // stopped.
    val reader = ByteStreamReader(bytes, bigEndian, lastZeroFullTerminationRecord)
    for (i in 0 until length) {
      records.add(Record(reader))
    }
  }
}
