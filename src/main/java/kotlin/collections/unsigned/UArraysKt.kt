/*
 * Implements content equality and string rendering for the four unsigned array types by handing
 * each call a numeric id and the array's signed view, then passing both to one dispatcher. The
 * dispatcher divides the id by a divisor built from SeedState.getSeed() and branches on the
 * remainder. Branches 4 to 7 pass two arrays to a helper object's contentEquals. Branches 8 to 11
 * join one array's unsigned elements with a separator, prefix and postfix computed per call, or
 * build a substitute string when the array is null. The dispatcher returns Any?, and each public
 * function casts that result, so the id it passes must reach a branch that returns its type.
 */
@file:JvmName("UArraysKt")

package kotlin.collections.unsigned

import app.flow.ArchiveReader
import app.flow.ArrayIterable
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.CollectionOps
import app.flow.ConstantProvider
import app.flow.KeyProvider
import app.flow.ListBuilder
import app.flow.LongArrayOps
import app.flow.RandomSource
import app.flow.RandomSource2
import app.flow.SeedState
import app.flow.ShortKeyDecoder
import app.flow.SkippingIterable
import app.flow.StateTableRandom
import app.flow.StringDecoderC
import app.flow.StringDecoderF
import app.flow.TextDecoder
import app.flow.TokenEnumerator
import app.flow.UByteArrayFactory

/**
 * Returns `true` if the contents of this array is equal to the contents of [other], `false` otherwise.
 */
@ExperimentalUnsignedTypes
public inline fun UByteArray?.contentEquals(other: UByteArray?): Boolean {
 // The safe call turns a null receiver or argument into a null array instead of throwing, so null
 // handling is left to the selected helper. Because the function is public inline, the dispatcher
 // it calls must also be public.
 return dispatchUnsignedArrayOp(190758, this?.asByteArray(), other?.asByteArray()) as Boolean
}

/**
 * Returns `true` if the contents of this array is equal to the contents of [other], `false` otherwise.
 */
@ExperimentalUnsignedTypes
public inline fun UShortArray?.contentEquals(other: UShortArray?): Boolean {
 return dispatchUnsignedArrayOp(15900, this?.asShortArray(), other?.asShortArray()) as Boolean
}

/**
 * Returns `true` if the contents of this array is equal to the contents of [other], `false` otherwise.
 */
@ExperimentalUnsignedTypes
public inline fun UIntArray?.contentEquals(other: UIntArray?): Boolean {
 return dispatchUnsignedArrayOp(139095, this?.asIntArray(), other?.asIntArray()) as Boolean
}

/**
 * Returns `true` if the contents of this array is equal to the contents of [other], `false` otherwise.
 */
@ExperimentalUnsignedTypes
public inline fun ULongArray?.contentEquals(other: ULongArray?): Boolean {
 return dispatchUnsignedArrayOp(35773, this?.asLongArray(), other?.asLongArray()) as Boolean
}

/**
 * Returns the elements of this array joined into a string, or a fixed text when the array is `null`.
 */
@ExperimentalUnsignedTypes
public inline fun UByteArray?.contentToString(): String {
 // The String cast works only if the id's remainder selects one of branches 8 to 11, and only if
 // that branch's array cast matches the array passed here.
 return dispatchUnsignedArrayOp(290110, this?.asByteArray()) as String
}

/**
 * Returns the elements of this array joined into a string, or a fixed text when the array is `null`.
 */
@ExperimentalUnsignedTypes
public inline fun UIntArray?.contentToString(): String {
 return dispatchUnsignedArrayOp(87437, this?.asIntArray()) as String
}

/**
 * Returns the elements of this array joined into a string, or a fixed text when the array is `null`.
 */
@ExperimentalUnsignedTypes
public inline fun UShortArray?.contentToString(): String {
 return dispatchUnsignedArrayOp(385488, this?.asShortArray()) as String
}

/**
 * Returns the elements of this array joined into a string, or a fixed text when the array is `null`.
 */
@ExperimentalUnsignedTypes
public inline fun ULongArray?.contentToString(): String {
 return dispatchUnsignedArrayOp(377541, this?.asLongArray()) as String
}

// Selects the operation by the id modulo a runtime key; unknown ids yield null.
@OptIn(ExperimentalUnsignedTypes::class)
fun dispatchUnsignedArrayOp(i: Int, vararg os: Any?): Any? {
 // Kotlin's % keeps the sign of the dividend, so for these positive ids a negative divisor still
 // gives a remainder of zero or more. For example, a divisor of 10 sends id 15 to branch 5. A
 // divisor of zero throws ArithmeticException.
 return when (i % (SeedState.getSeed() xor 0x3a11b7a)) {
  4 -> {
   // Each branch casts os[0] and os[1] to one array type, so it works only with arrays of that
   // element type. Otherwise the cast throws.
   UByteArrayFactory.contentEquals(262291, os[0] as ShortArray?, os[1] as ShortArray?) as Boolean
  }
  5 -> {
   SkippingIterable.contentEquals(63587, os[0] as IntArray?, os[1] as IntArray?) as Boolean
  }
  6 -> {
   ListBuilder.contentEquals(190756, os[0] as ByteArray?, os[1] as ByteArray?) as Boolean
  }
  7 -> {
   LongArrayOps.contentEquals(230495, os[0] as LongArray?, os[1] as LongArray?) as Boolean
  }
  // If os[0] is null, the safe-call chain stops before joinToString, so the separator, prefix and
  // postfix blocks are not evaluated and only the fallback after ?: runs.
  8 -> {
   (os[0] as ByteArray?)?.asUByteArray()?.joinToString(
    separator = run {
     // toShort() keeps only the low 16 bits of the XOR result, so bits above 16 in the constant
     // have no effect on the key.
     val a = ConstantProvider.value()
     val b = ConstantProvider.value()
     ArrayIterable.decryptString("", (a xor 0x19c1).toShort(), (b xor 0x3144).toShort())
    },
    prefix = run {
     val x = RandomSource.nextInt()
     val seed: Short = (x xor 0xffffdfa8.toInt()).toShort()
     val sb = StringBuilder()
     val it = CharReader("")
     var i2 = 0
     while (it.hasNext()) {
      val cp = it.nextChar()
      val enc = CharCodec.forCode(cp)
      val raw = enc.encodedLength(cp)
      // The index wraps around the table, so the table can be shorter than the text. For example,
      // with a table of size 4, i2 = 5 reads entry 1.
      val mask = CollectionOps.table[i2 % CollectionOps.table.size]
      val b = seed + i2
      // seed + i2 is Int arithmetic because Short plus Int gives Int. The key therefore grows by
      // one per character and is not cut back to 16 bits.
      sb.appendCodePoint(enc.mapChar(raw - (mask.toInt() xor b)))
      i2++
     }
     sb.toString()
    },
    postfix = run {
     val seed = SeedState.getSeed()
     val a = (seed xor 0x5221).toShort()
     val b = (SeedState.getSeed() xor 0x1121).toShort()
     val sb = StringBuilder()
     val it2 = CharReader("")
     var i2 = 0
     while (it2.hasNext()) {
      val cp = it2.nextChar()
      val enc = CharCodec.forCode(cp)
      val raw = enc.encodedLength(cp)
      val mask = CollectionOps.table[i2 % CollectionOps.table.size]
      // The key grows linearly: character i2 uses i2 * b + a before the table mask is XORed in.
      val b2 = i2 * b + a
      sb.appendCodePoint(enc.mapChar(raw - (mask.toInt() xor b2)))
      i2++
     }
     sb.toString()
    }
   ) ?: run {
    // The result of this block takes the place of the joined text whenever the incoming array is
    // null.
    val seed = (KeyProvider.value() xor 0xffffc273.toInt()).toShort()
    val sb = StringBuilder()
    val it = CharReader("")
    var i2 = 0
    while (it.hasNext()) {
     val cp = it.nextChar()
     val enc = CharCodec.forCode(cp)
     val raw = enc.encodedLength(cp)
     // The offset is computed in Int, so it cannot overflow Short. For example, seed 1000 gives an
     // offset of 3000, and character 2 subtracts 3002.
     val offset = seed + seed + seed
     sb.appendCodePoint(enc.mapChar(raw - (offset + i2)))
     i2++
    }
    sb.toString()
   }
  }
  9 -> {
   (os[0] as IntArray?)?.asUIntArray()?.joinToString(
    separator = run {
     val x = RandomSource2.initAndGetInt()
     // The high bits of the XOR constant are dropped by toShort(), as in the other key
     // derivations.
     TokenEnumerator.decodeString("", (x xor 0xfffff3b9.toInt()).toShort())
    },
    prefix = run {
     val seed: Short = (RandomSource.nextInt() xor 0xffffb56f.toInt()).toShort()
     val x2 = RandomSource.nextInt()
     val step: Short = (x2 xor 0xffffbfab.toInt()).toShort()
     StringDecoderC.decrypt("", seed, step)
    },
    postfix = run {
     val seed: Short = (StateTableRandom.nextInt() xor 0x76c).toShort()
     val x2 = StateTableRandom.nextInt()
     val y: Short = (x2 xor 0x479e).toShort()
     val sb = StringBuilder()
     val it2 = CharReader("")
     var i2 = 0
     while (it2.hasNext()) {
      val cp = it2.nextChar()
      val enc = CharCodec.forCode(cp)
      val raw = enc.encodedLength(cp)
      // The key here is (i2 * y) xor seed with no table mask, so it depends only on the position
      // and the two derived Shorts.
      sb.appendCodePoint(enc.mapChar(raw - ((i2 * y) xor seed.toInt())))
      i2++
     }
     sb.toString()
    }
   ) ?: run {
    val x = KeyProvider.value()
    TextDecoder.decrypt("", (x xor 0xffffc561.toInt()).toShort())
   }
  }
  10 -> {
   (os[0] as ShortArray?)?.asUShortArray()?.joinToString(
    separator = run {
     val x = KeyProvider.value()
     StringDecoderF.decrypt("", (x xor 0x3958.inv()).toShort())
    },
    prefix = run {
     val seed = SeedState.getSeed()
     val a = (seed xor 0x2700).toShort()
     val b = (SeedState.getSeed() xor 0x13c2).toShort()
     val sb = StringBuilder()
     val it2 = CharReader("")
     var i2 = 0
     while (it2.hasNext()) {
      val cp = it2.nextChar()
      val enc = CharCodec.forCode(cp)
      val raw = enc.encodedLength(cp)
      val mask = CollectionOps.table[i2 % CollectionOps.table.size]
      // Unlike the other loops, this key is added to raw rather than subtracted, and it mixes the
      // mask with a + a + i2 * b.
      val b3 = mask.toInt() xor (a + a + i2 * b)
      sb.appendCodePoint(enc.mapChar(b3 + raw))
      i2++
     }
     sb.toString()
    },
    postfix = run {
     val x = ConstantProvider.value()
     ShortKeyDecoder.decrypt("", (x xor 0x47cd).toShort())
    }
   ) ?: run {
    val x = RandomSource.nextInt()
    ArrayIterable.decodeString("", (x xor 0x5415.inv()).toShort())
   }
  }
  11 -> {
   (os[0] as LongArray?)?.asULongArray()?.joinToString(
    separator = run {
     val seed = (ConstantProvider.value() xor 0x1b45).toShort()
     val sb = StringBuilder()
     val it = CharReader("")
     var i2 = 0
     while (it.hasNext()) {
      val cp = it.nextChar()
      val enc = CharCodec.forCode(cp)
      val raw = enc.encodedLength(cp)
      // With no table and no multiplier, the key for character i2 is just i2 xor seed.
      sb.appendCodePoint(enc.mapChar(raw - (i2 xor seed.toInt())))
      i2++
     }
     sb.toString()
    },
    prefix = run {
     val x = RandomSource2.initAndGetInt()
     val x2 = RandomSource2.initAndGetInt()
     ArchiveReader.unscramble("", (x xor 0xffffdfb0.toInt()).toShort(), (x2 xor 0xbd0.inv()).toShort())
    },
    postfix = run {
     val seed = (ConstantProvider.value() xor 0x71dc).toShort()
     val sb = StringBuilder()
     val it2 = CharReader("")
     var i2 = 0
     while (it2.hasNext()) {
      val cp = it2.nextChar()
      val enc = CharCodec.forCode(cp)
      val raw = enc.encodedLength(cp)
      // seed + seed does not depend on i2, so every character is shifted by the same base plus its
      // index.
      val b = seed + seed
      sb.appendCodePoint(enc.mapChar(raw - (b + i2)))
      i2++
     }
     sb.toString()
    }
   ) ?: run {
    val x = RandomSource.nextInt()
    val seed = (x xor 0xffffd440.toInt()).toShort()
    val x2 = RandomSource.nextInt()
    val step = (x2 xor 0xffff9c93.toInt()).toShort()
    val sb = StringBuilder()
    val it = CharReader("")
    var i2 = 0
    while (it.hasNext()) {
     val cp = it.nextChar()
     val enc = CharCodec.forCode(cp)
     val raw = enc.encodedLength(cp)
     // The key is an Int from (i2 * step) xor seed, and it is added to raw when building each code
     // point.
     val key = (i2 * step) xor seed.toInt()
     sb.appendCodePoint(enc.mapChar(key + raw))
     i2++
    }
    sb.toString()
   }
  }
  else -> {
   // A public caller that casts null to Boolean or String throws rather than getting false or an
   // empty string.
   null
  }
 }
}
