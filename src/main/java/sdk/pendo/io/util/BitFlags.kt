/*
 * Holds ten int slots plus a bit mask recording which slots were set, so an explicit zero differs
 * from an unset slot. Getters for slots 1, 4, 5 and 7 return their slot only when its bit is set,
 * else a fixed default; count is the number of set slots.
 */
package sdk.pendo.io.util

class BitFlags {

    var flags =0
    val values = IntArray(MAX_VALUE)


    val upperBound: Int  get() = if ((flags and 16) != 0)
        values[4]
    else Int.MAX_VALUE

    val capacity: Int get() = if ((flags and 128) != 0)
        values[7]
    else 65535

    val defaultLimit: Int get() =if ((flags and 2) != 0)
        values[1]
    else -1

    val count: Int
        get() {

            return Integer.bitCount(flags)
        }

    operator fun get(index: Int): Int {

        return values[index]
    }

    operator fun set(index: Int, value: Int): BitFlags {
        // Indexes outside 0 to 9 are ignored without error; returning this allows chained sets.
        if (index in 0..(values.size - 1)) {
            flags = flags or (1 shl index)
            values[index] = value

        }

        return this@BitFlags
    }

    fun contains(index: Int): Boolean {

        return (flags and (1 shl index)) != 0
    }

    fun getOrDefault(defaultValue: Int): Int {
        return (flags and 32).let {
            if (it != 0) {
                values[5]
            } else defaultValue
        }
    }


    /** Copies every value that is set in [value] into these flags. */
    fun putAll(value: BitFlags) {

        for (i in values.indices) {
            if (value.contains(i)) {
                this[i] = value[i]

            }
        }

    }

    companion object {
        private const val MAX_VALUE = 10
    }

}
