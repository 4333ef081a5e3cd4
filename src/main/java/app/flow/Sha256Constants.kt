/*
 * Holds a table of 64 32-bit constants and three integer settings as public mutable JVM static
 * fields. It also provides three small array helpers that do not read any of these fields.
 */
package app.flow

object Sha256Constants {
    @JvmField
    var wordBytes: Int = 4
    @JvmField
    var blockBits: Int = 64
    @JvmField
    var roundCount: Int = 512
    @JvmField
    var roundConstants: IntArray = intArrayOf(
        0x428A2F98, 0x71374491, 0xB5C0FBCF.toInt(), 0xE9B5DBA5.toInt(), 0x3956C25B, 0x59F111F1,
        0x923F82A4.toInt(), 0xAB1C5ED5.toInt(), 0xD807AA98.toInt(), 0x12835B01, 0x243185BE, 0x550C7DC3,
        0x72BE5D74, 0x80DEB1FE.toInt(), 0x9BDC06A7.toInt(), 0xC19BF174.toInt(), 0xE49B69C1.toInt(),
        0xEFBE4786.toInt(), 0x0FC19DC6, 0x240CA1CC, 0x2DE92C6F, 0x4A7484AA, 0x5CB0A9DC, 0x76F988DA,
        0x983E5152.toInt(), 0xA831C66D.toInt(), 0xB00327C8.toInt(), 0xBF597FC7.toInt(), 0xC6E00BF3.toInt(),
        0xD5A79147.toInt(), 0x06CA6351, 0x14292967, 0x27B70A85, 0x2E1B2138, 0x4D2C6DFC, 0x53380D13,
        0x650A7354, 0x766A0ABB, 0x81C2C92E.toInt(), 0x92722C85.toInt(), 0xA2BFE8A1.toInt(),
        0xA81A664B.toInt(), 0xC24B8B70.toInt(), 0xC76C51A3.toInt(), 0xD192E819.toInt(), 0xD6990624.toInt(),
        0xF40E3585.toInt(), 0x106AA070, 0x19A4C116, 0x1E376C08, 0x2748774C, 0x34B0BCB5, 0x391C0CB3,
        0x4ED8AA4A, 0x5B9CCA4F, 0x682E6FF3, 0x748F82EE, 0x78A5636F, 0x84C87814.toInt(), 0x8CC70208.toInt(),
        0x90BEFFFA.toInt(), 0xA4506CEB.toInt(), 0xBEF9A3F7.toInt(), 0xC67178F2.toInt()
    )

    @JvmStatic
    fun anyMatch(
        floats: FloatArray,
        pred: (Float) -> Boolean,
    ): Boolean {
        // Stops at the first float that matches. An empty array gives false.
        return floats.any(pred)
    }

    // Copies the bytes into a set and keeps only those also found in the iterable
    @JvmStatic
    fun byteSetFrom(
        bytes: ByteArray,
        iterable: Iterable<*>,
    ): Set<*> {
        // toMutableSet keeps first-seen order and collapses duplicates. For bytes [1, 2, 2, 3] and
        // iterable [2, 3, 4], the result is {2, 3}.
        val set = bytes.toMutableSet()
        // The cast is unchecked, so elements of the iterable that are not Byte never equal a set
        // member.
        set.retainAll(iterable as Iterable<Byte>)
        return set
    }

    @JvmStatic
    fun singleCharOrNull(cs: CharArray): Char? {
        // Returns null for an empty array and for arrays of two or more characters.
        return if (cs.size == 1) cs[0] else null
    }
}
