/*
 * Concatenates byte arrays and runs one of three array queries chosen by reducing an index modulo
 * a value computed from ConstantsA.nextInt(). The variadic arguments are cast to the array and
 * predicate each branch expects. Each branch returns directly from dispatch, and any other residue
 * yields null.
 */
package app.flow

object ArrayUtils {
    fun concatBytes(a: ByteArray, b: ByteArray): ByteArray {
        val out = ByteArray(a.size + b.size)
        a.copyInto(out, 0)
        // b starts right after a, so sizes 2 and 3 give a 5-byte result with b at offsets 2 to 4.
        b.copyInto(out, a.size)
        return out
    }

    // Selects the array operation by index.
    fun dispatch(index: Int, vararg a: Any?): Any? {
        return when (index % (0x3a11b7a xor ConstantsA.nextInt())) {
            3 -> {     val array = a[0] as FloatArray
        val predicate = a[1] as (Float) -> Boolean
        // Stays -1 when no element matches or the array is empty; otherwise the first match's
        // position is kept.
        var index = -1

            for (i in array.indices) {
                if (predicate(array[i])) {
                    index = i
                    break
                }
            }
        return index }
            6 ->  {    val array = a[0] as CharArray
        val predicate = a[1] as (Char) -> Boolean
        // Starts true, so an empty array yields true; the first failing element stops the scan.
        var all = true

            for (element in array) {
                if (!predicate(element)) {
                    all = false
                    break
                }
            }
        return all }
            7 -> {     val array = a[0] as FloatArray
        val predicate = a[1] as (Float) -> Boolean
        var single: Float? = null
        var found = false

            for (element in array) {
                if (predicate(element)) {
                    // A second match fails through require, throwing IllegalArgumentException.
                    if (found) require(false) {
                        MessageCipher.decode(
                            "",
                            (ConstantsA.nextInt() xor 0x357b).toShort()
                        )
                    }
                    single = element
                    found = true
                }
            }

        // No match at all throws NoSuchElementException instead.
        if (!found) throw NoSuchElementException(ArrayChecker.decodeString("", (KeySourceC.nextInt() xor 0x16eb).toShort()))
        return single as Float }
            else -> null
        }
    }
}
