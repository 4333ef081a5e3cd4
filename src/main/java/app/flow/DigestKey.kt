package app.flow

import app.flow.u13a1u4eb0
import app.flow.u43fu5d9

/** A digest held as raw bytes, ordered by length and then by content. */
class DigestKey(val bytes: ByteArray) : Comparable<DigestKey>
{
    override fun compareTo(other: DigestKey): Int
    {
        return compareBytes(other)
    }

    override fun equals(other: Any?): Boolean
    {
        return other is DigestKey && bytes.contentEquals(other.bytes)
    }

    override fun hashCode(): Int
    {
        return bytes.contentHashCode()
    }

    /** Formats each byte of the digest key and joins the results. */
    override fun toString(): String
    {
        val sb = StringBuilder(bytes.size * 2)

        for (b in bytes) {
            val mask = (0xa3c263f or 0xf5c3befc.toInt()) and (171714111.inv() or (-171720964).inv())
            val seed = u13a1u4eb0.ρ()
            sb.append(u43fu5d9.ท("", ((seed or mask) and (seed.inv() or mask.inv())).toShort()).format(b))
        }

        return sb.toString()
    }

    /**
     * Compare the bytes against another blob.
     *
     * @param other The other digest.
     *
     * @return A value < 0 for less than, 0 for equal, or a value > 0 for
     *         greater than.
     */
    fun compareBytes(other: DigestKey): Int
    {
        // Different lengths always differ.
        val dCmp = bytes.size - other.bytes.size

        if (dCmp != 0)
            return dCmp

        var cmp = 0

        for (i in 0..<bytes.size) {
            cmp = bytes[i] - other.bytes[i]
            if (cmp != 0) break
        }

        return cmp
    }

    companion object
    {
        /** Keeps the characters of [text] for which [predicate] holds, given index and character. */
        @JvmStatic
        fun filterIndexed(text: String, predicate: (Int, Char) -> Boolean): String
        {
            val sb = StringBuilder()
            var index = 0

            for (c in text) {
                if (predicate(index++, c))
                    sb.append(c)
            }

            return sb.toString()
        }

        /** Folds [values] from the last element to the first, starting with [initial]. */
        @JvmStatic
        fun <R> foldRight(values: DoubleArray, initial: R, operation: (Double, R) -> R): R
        {
            var acc = initial
            var index = values.lastIndex

            while (index >= 0) {
                acc = operation(values[index], acc)
                index--
            }

            return acc
        }

        /** Pairs the elements of [values] and [other] up to the shorter length. */
        @JvmStatic
        fun <R> zip(values: DoubleArray, other: Array<out R>): List<Pair<Double, R>>
        {
            val size = minOf(values.size, other.size)
            val list = ArrayList<Pair<Double, R>>(size)

            for (i in 0 until size) {
                list.add(values[i] to other[i])
            }

            return list
        }

        /**
         * Removes every element whose [predicate] result equals [predicateResultToRemove].
         *
         * @return Whether anything was removed.
         */
        @JvmStatic
        fun <T> filterInPlace(iterable: MutableIterable<T>, predicate: (T) -> Boolean, predicateResultToRemove: Boolean): Boolean
        {
            val iterator = iterable.iterator()
            var removed = false

            while (iterator.hasNext()) {
                if (predicate(iterator.next()) == predicateResultToRemove) {
                    iterator.remove()
                    removed = true
                }
            }

            return removed
        }

        /** Reduces [values] from the first element, or returns null when empty. */
        @JvmStatic
        fun reduceOrNull(values: IntArray, operation: (Int, Int) -> Int): Int?
        {
            if (values.isEmpty())
                return null

            var acc = values[0]

            for (i in 1..values.lastIndex) {
                acc = operation(acc, values[i])
            }

            return acc
        }
    }
}
