package app.flow

import java.util.Enumeration

class EnumerationIterator(private val enumeration: Enumeration<Any?>) : Iterator<Any?> {
    companion object {
        @JvmField
        var halfWordShift = 16

        @JvmField
        var byteShift = 8

        /** Puts the byte-swapped low half of [value] on top and the byte-swapped high half, masked by a runtime key, below it. */
        fun swapHalves(value: Int): Int {
            val x = IterableFlow.swapBytes((value and 0xFFFF).toShort()).toInt()
            val y = IterableFlow.swapBytes(((value ushr 16) and 0xFFFF).toShort()).toInt()
            // Mask for the lower half, derived from a runtime value
            val mask = MaskSeed.get() xor 0xB878DB2B.toInt()
            return (x shl 16) or (y and mask)
        }

        /** Applies [swapHalves] to both words of [value], moving the low word up and masking the high word with a runtime key. */
        fun swapLongHalves(value: Long): Long {
            // Shift distance derived from a runtime value
            val shift = ShiftSeed.get() xor 0xC324FF5D.toInt()
            val lo = swapHalves(value.toInt()).toLong()
            val hi = swapHalves((value ushr shift).toInt()).toLong()
            return (lo shl shift) or (hi and (KeyProvider.getLongKey().toLong() xor 0x64B5864BDE3EC8C7L))
        }

        @Suppress("UNCHECKED_CAST")
        fun dispatchMisc(index: Int, vararg args: Any?): Any? = when (index % (0x03A11B7A xor app.flow.SeedState.getSeed())) {
            3 -> {
                val g = args[0] as Grouping<Any?, Any?>
                val dest = args[1] as MutableMap<Any?, Any?>
                val op = args[2] as (Any?, Any?, Any?) -> Any?
                val it = g.sourceIterator()
                while (it.hasNext()) {
                    val a = it.next(); val k = g.keyOf(a)
                    val old = dest[k]
                    dest[k] = if (old == null && !dest.containsKey(k)) a else op(k, old, a)
                }
                dest
            }
            4 -> {
                val start = args[0] as java.io.File; val prefix = args[1] as java.io.File
                val a = app.flow.FileIndex.dispatch(3978, start) as app.flow.FilePath
                val b = app.flow.FileIndex.dispatch(3978, prefix) as app.flow.FilePath
                a.root == b.root && a.size >= b.size &&
                    a.segments.subList(0, b.size) == b.segments
            }
            5 -> {
                val sb = args[0] as StringBuilder
                for (v in args[1] as Array<Any?>) {
                    sb.append(v)
                }
                sb
            }
            7 -> {
                val s = args[0] as ShortArray; val target = args[1] as Short
                s.indexOf(target)
            }
            else -> null
        }
    }

    override fun hasNext() = enumeration.hasMoreElements()

    override fun next() = enumeration.nextElement()
}
