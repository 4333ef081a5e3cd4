/*
 * Builds a small integer record whose constructor picks one of three fixed setups by variant
 * number. Each setup fills five arguments (a size, three integers and an int array) and passes
 * them by reflection to the private assign method, which stores them in the public fields. Any
 * other variant number ends in an IllegalArgumentException whose message is decoded at run time.
 * Companion helpers work on plain arrays and need no instance: set building, single-element
 * extraction, an all-match check and a first-match search.
 */
package app.flow

import java.lang.reflect.InvocationTargetException
import java.util.Arrays

/**
 * Throwable is declared because the constructor rethrows whatever the reflective target throws,
 * checked or not.
 */
class IntTable @Throws(Throwable::class) constructor(variant: Int) {
  @JvmField var first: Int = 0
  @JvmField var second: Int = 0
  /**
   * Null until assign runs; copyValues depends on it having been set.
   */
  @JvmField var values: IntArray? = null
  @JvmField var size: Int = 0
  @JvmField var third: Int = 0
  @JvmField var half: Int = 0

  init {
    // Each variant resolves its initializer by decoded class and method names and calls it reflectively.
    when (variant) {
      1 -> {
        val sizeArg = 4
        // The three integer arguments are computed at run time by xoring values returned by the
        // source objects with constants.
        val secondArg = KeySource.value() xor 0x03a114e8
        val firstArg = MaskSource.value() xor 0xc324ff7a.toInt()
        val thirdArg = SaltSource.value() xor 0x21c1373a
        val valuesArg = intArrayOf(8)
        val classMask = 0xffff8362.toInt()
        val classKey = MaskSource.value()
        // The class name comes from the decoder with a 16-bit key built by xoring a constant with
        // a source value; a name that matches no class makes Class.forName throw
        // ClassNotFoundException.
        val type = Class.forName(TokenDecoder.decodeString("", (classMask xor classKey).toShort()))
        // Slot order must match assign: four ints, then IntArray, which is how Kotlin compiles a
        // vararg Int parameter. Slots 2 and 3 are indexed by computed values, and any slot left
        // null makes the method lookup fail.
        val parameterTypes = arrayOfNulls<Class<*>>(5)
        parameterTypes[0] = Int::class.javaPrimitiveType
        parameterTypes[1] = Int::class.javaPrimitiveType
        parameterTypes[ShiftSource.value() xor 0x4cc496af] = Int::class.javaPrimitiveType
        parameterTypes[ShiftSource.value() xor 0x4cc496ae] = Int::class.javaPrimitiveType
        parameterTypes[4] = IntArray::class.java
        val arguments = arrayOfNulls<Any>(SaltSource.value() xor 0x21c1373d)
        arguments[0] = sizeArg
        arguments[1] = secondArg
        arguments[KeySource.value() xor 0x03a114fe] = firstArg
        arguments[3] = thirdArg
        arguments[4] = valuesArg
        val offset = OffsetSource.value()
        val nameKey = (MaskSource.value() xor (offset xor 0x2bb1f2e4)).toShort()
        val nameStep = (MaskSource.value() xor 0xffffb652.toInt()).toShort()
        val nameCodes = IntArray("".length)
        val reader = CharReader("")
        var nameLength = 0
        // Each code point is classified by CharCodec and turned into its encoded value. That value
        // is shifted by nameKey, the position and nameStep, then mapped back to a character; the
        // result is the method name given to getDeclaredMethod.
        while (reader.hasMore()) {
          val code = reader.nextCode()
          val charClass = CharCodec.forCode(code)
          val encoded = charClass.encodedLength(code)
          nameCodes[nameLength] = charClass.mapChar(encoded - (nameKey + nameLength) - nameStep)
          nameLength++
        }
        val method = type.getDeclaredMethod(String(nameCodes, 0, nameLength), *parameterTypes)
        try {
          // Needed because assign is private; without it invoke throws IllegalAccessException.
          method.isAccessible = true
          method.invoke(this, *arguments)
        } catch (e: InvocationTargetException) {
          // Unwraps the reflective wrapper so callers see the exception thrown inside assign
          // itself; a null cause would raise NullPointerException here instead.
          throw e.cause!!
        }
      }
      2 -> {
        val sizeArg = 6
        val secondArg = MaskSource.value() xor 0xc324ff68.toInt()
        val firstArg = KeySource.value() xor 0x03a114f4
        val thirdArg = MaskSource.value() xor 0xc324ff7e.toInt()
        val classMask = MaskSource.value() xor 0x3cdb302c
        val classKey = TweakSource.value()
        val type = Class.forName(SymbolDecoder.decodeString("", (classMask xor classKey).toShort()))
        val parameterTypes = arrayOfNulls<Class<*>>(MaskSource.value() xor 0xc324ff78.toInt())
        parameterTypes[0] = Int::class.javaPrimitiveType
        parameterTypes[1] = Int::class.javaPrimitiveType
        parameterTypes[OffsetSource.value() xor 0xd44e0816.toInt()] = Int::class.javaPrimitiveType
        parameterTypes[SaltSource.value() xor 0x21c1373b] = Int::class.javaPrimitiveType
        parameterTypes[4] = IntArray::class.java
        val arguments = arrayOfNulls<Any>(TweakSource.value() xor 0x370ffabc)
        arguments[0] = sizeArg
        arguments[1] = secondArg
        arguments[TweakSource.value() xor 0x370ffabb] = firstArg
        arguments[3] = thirdArg
        // Two values here, so values.size becomes 2, against 1 in the first variant.
        arguments[KeySource.value() xor 0x03a114f8] = intArrayOf(9, 12)
        val nameMask = MaskSource.value() xor 0xc3248795.toInt()
        val nameKey = (PadSource.value() xor nameMask).toShort()
        val nameCodes = IntArray("".length)
        val reader = CharReader("")
        var nameLength = 0
        while (reader.hasMore()) {
          val code = reader.nextCode()
          val charClass = CharCodec.forCode(code)
          val encoded = charClass.encodedLength(code)
          // Here the doubled key and the position are added to the encoded value, the opposite
          // direction from the subtraction in the first variant.
          val doubled = nameKey + nameKey
          nameCodes[nameLength] = charClass.mapChar(doubled + nameLength + encoded)
          nameLength++
        }
        val method = type.getDeclaredMethod(String(nameCodes, 0, nameLength), *parameterTypes)
        try {
          method.isAccessible = true
          method.invoke(this, *arguments)
        } catch (e: InvocationTargetException) {
          throw e.cause!!
        }
      }
      3 -> {
        val sizeArg = 8
        val secondArg = SaltSource.value() xor 0x21c13721
        val firstArg = KeySource.value() xor 0x03a114f4
        val thirdArg = ShiftSource.value() xor 0x4cc496ae
        val classMask = KeySource.value() xor 0x3a1553d
        val classKey = OffsetSource.value()
        val type = Class.forName(LabelDecoder.decodeString("", (classMask xor classKey).toShort()))
        val parameterTypes = arrayOfNulls<Class<*>>(SaltSource.value() xor 0x21c1373d)
        parameterTypes[0] = Int::class.javaPrimitiveType
        parameterTypes[1] = Int::class.javaPrimitiveType
        parameterTypes[2] = Int::class.javaPrimitiveType
        parameterTypes[3] = Int::class.javaPrimitiveType
        parameterTypes[4] = IntArray::class.java
        val arguments = arrayOfNulls<Any>(5)
        arguments[0] = sizeArg
        arguments[1] = secondArg
        arguments[2] = firstArg
        arguments[3] = thirdArg
        arguments[TweakSource.value() xor 0x370ffabd] = intArrayOf(12, 16)
        val nameKey = (PadSource.value() xor 0x3d08).toShort()
        val nameStep = (PadSource.value() xor 0x6cbb).toShort()
        val nameCodes = IntArray("".length)
        val reader = CharReader("")
        var nameLength = 0
        while (reader.hasMore()) {
          val code = reader.nextCode()
          val charClass = CharCodec.forCode(code)
          val encoded = charClass.encodedLength(code)
          // Mixes in a repeating key: position 0 uses table[0], and once nameLength reaches
          // table.size the modulo wraps the index back to 0.
          val table = CollectionOps.table
          val mixed = table[nameLength % table.size].toInt() xor (nameKey + nameKey + nameLength * nameStep)
          nameCodes[nameLength] = charClass.mapChar(mixed + encoded)
          nameLength++
        }
        val method = type.getDeclaredMethod(String(nameCodes, 0, nameLength), *parameterTypes)
        try {
          method.isAccessible = true
          method.invoke(this, *arguments)
        } catch (e: InvocationTargetException) {
          throw e.cause!!
        }
      }
      else -> {
        // Unknown variants decode an error message with the same per-character scheme and throw,
        // so no fields are assigned and no instance results.
        val keyValue = KeySource.value()
        val messageKey = (KeySource.value() xor (keyValue xor 0x03a169a8)).toShort()
        val messageCodes = IntArray("".length)
        val reader = CharReader("")
        var messageLength = 0
        while (reader.hasMore()) {
          val code = reader.nextCode()
          val charClass = CharCodec.forCode(code)
          val encoded = charClass.encodedLength(code)
          messageCodes[messageLength] = charClass.mapChar(messageKey + messageLength + encoded)
          messageLength++
        }
        throw IllegalArgumentException(String(messageCodes, 0, messageLength))
      }
    }
  }

  // Target of the reflective call made by the constructor.
  private fun assign(size: Int, second: Int, first: Int, third: Int, vararg values: Int) {
    // Fields are written straight from the arguments; only half is derived.
    this.size = size
    // Integer division: the sizes 4, 6 and 8 used by the variants give 2, 3 and 4.
    half = size / 2
    this.second = second
    this.first = first
    this.third = third
    this.values = values
  }

  /**
   * Returns a fresh copy, so edits by the caller do not reach the stored array; throws
   * NullPointerException if values was never set.
   */
  fun copyValues(): IntArray {
    val array = values!!
    return Arrays.copyOf(array, array.size)
  }

  companion object {
    /**
     * Keeps the first occurrence of each element in argument order and drops later duplicates;
     * null may be one of the elements.
     */
    @JvmStatic
    fun toLinkedSet(vararg objects: Any?): Set<*> =
      objects.toCollection(LinkedHashSet<Any?>())

    /**
     * Returns the only element. An empty array throws NoSuchElementException, and two or more
     * elements throw IllegalArgumentException, each with a message decoded character by character.
     */
    @JvmStatic
    fun single(values: LongArray): Long {
      val length = values.size
      if (length != 0) {
        if (length == 1) {
          return values[0]
        }
        val key = (PadSource.value() xor 0x6e19).toShort()
        val messageCodes = IntArray("".length)
        val reader = CharReader("")
        var messageLength = 0
        while (reader.hasMore()) {
          val code = reader.nextCode()
          val charClass = CharCodec.forCode(code)
          messageCodes[messageLength] = charClass.mapChar(charClass.encodedLength(code) - (key + messageLength))
          messageLength++
        }
        throw IllegalArgumentException(String(messageCodes, 0, messageLength))
      }
      // Reached only when length is 0, since length 1 returned and larger lengths threw above.
      val key = (KeySource.value() xor 0x4587).toShort()
      val offset = (KeySource.value() xor 0x70d5).toShort()
      val messageCodes = IntArray("".length)
      val reader = CharReader("")
      var messageLength = 0
      while (reader.hasMore()) {
        val code = reader.nextCode()
        val charClass = CharCodec.forCode(code)
        messageCodes[messageLength] = charClass.mapChar(charClass.encodedLength(code) - (key + messageLength) + offset)
        messageLength++
      }
      throw NoSuchElementException(String(messageCodes, 0, messageLength))
    }

    /**
     * The list is a view backed by the array, so later writes to the array show through it.
     */
    @JvmStatic
    fun asList(values: IntArray): List<Int> = values.asList()

    /**
     * Stops at the first value the predicate rejects; an empty array returns true.
     */
    @JvmStatic
    fun all(values: IntArray, predicate: (Int) -> Boolean): Boolean {
      for (value in values) {
        if (!predicate(value)) {
          return false
        }
      }
      return true
    }

    /**
     * Returns the index of the first element the predicate accepts, or -1 when none does or the
     * array is empty.
     */
    @JvmStatic
    fun indexOfFirst(values: Array<out Any?>, predicate: (Any?) -> Boolean): Int {
      val length = values.size
      for (index in 0 until length) {
        if (predicate(values[index])) {
          return index
        }
      }
      return -1
    }
  }
}
