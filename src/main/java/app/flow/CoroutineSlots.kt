/*
 * Holds a coroutine context with two slot arrays of the same size and an index counter, and offers
 * static helpers chosen by the remainder of a selector. The helpers group shorts into a map by a
 * computed key, shuffle a LongArray in place, resolve a file from its root and path segments
 * through other dispatch calls, and read a text file line by line. The static helpers share no
 * state with a slot instance.
 */
package app.flow

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.ThreadContextElement

class CoroutineSlots(val context: CoroutineContext, size: Int) {
    /**
     * values and contextElements are both created with length size, so an index valid for one is
     * valid for the other; index starts at 0.
     */
    val values = arrayOfNulls<Any>(size)
    val contextElements: Array<ThreadContextElement<*>?> = arrayOfNulls(size)
    var index = 0
    companion object {
        // The operation is chosen by the remainder of i.
        @JvmStatic
        fun dispatchTask(i: Int, vararg os: Any?): Any? {
            // The divisor is a key lookup XORed with a constant, so which selector reaches which
            // branch depends on that key; a remainder that matches no branch returns null.
            when (i % (0x3A11B7A xor ModulusSource.modulusKey())) {
                2 -> {
                    val ss = os[0] as ShortArray
                    val map = os[1] as MutableMap<Any?, Any?>
                    val function = os[2] as (Short) -> Any?
                    for (i2 in ss.indices) {
                        val s2 = ss[i2]
                        (map.getOrPut(function(s2)) { mutableListOf<Short>() } as MutableList<Any?>).add(s2)
                    }
                    return map
                }
                3 -> {
                    val ls = os[0] as LongArray
                    val random = Random.Default
                    // Shuffles from the end: position i2 swaps with a random index in 0..i2, e.g.
                    // with 5 elements i2=4 picks from 0..4. Arrays of size 0 or 1 skip the loop
                    // and stay unchanged.
                    for (i2 in ls.lastIndex downTo 1) {
                        var i3 = 1; var ir = (i2)
                        // Adds 1 to ir through XOR and shifted carries, so ir becomes i2 + 1, the
                        // exclusive bound passed to nextInt.
                        while (i3 != 0) { val t = ir xor i3; i3 = ir and i3 shl 1; ir = t }
                        val nextInt = random.nextInt(ir)
                        val l = ls[i2]
                        ls[i2] = ls[nextInt]
                        ls[nextInt] = l
                    }
                    return null
                }
                4 -> {
                    val file = os[0] as File
                    val fp = FileIndex.lookupPath(3978, file) as FilePath
                    // The path segments go through another dispatch call and are joined with the
                    // platform separator, then resolved against the root.
                    return ComparatorPair.resolveFile(99355, fp.root, File((ArchiveScanner.dispatchStatic(317926, fp.segments) as List<*>).joinToString(File.separator))) as File
                }
            }
            return null
        }

        // Read errors are ignored; the text read up to the failure is returned.
        @JvmStatic
        fun readFileText(s: String): String {
            val builder = StringBuilder()
            try {
                // If the file cannot be opened, the catch leaves the builder empty and an empty
                // string is returned.
                FileReader(s).use { reader ->
                    BufferedReader(reader).use { buffer ->
                        while (true) {
                            val e = buffer.readLine() ?: break
                            builder.append(e)
                            val mask = (0x26E851FF or 0x26E84567) and (652759551.inv() or 652756327.inv())
                            val mask1 = 1448051766.inv() and 0x564F83D6 or (1448051670.inv() and 0x564F8436)
                            val seed = SeedSourceFive.seedValue()
                            val seed1 = SeedSourceFive.seedValue()
                            // readLine strips line breaks, and after each line a piece of text
                            // from decodeText, keyed by seed values combined with the masks, is
                            // appended instead.
                            builder.append(IndexedMapIterator.decodeText("", ((seed or mask) and (seed.inv() or mask.inv())).toShort(), ((seed1 or mask1) and (seed1.inv() or mask1.inv())).toShort()))
                        }
                    }
                }
            } catch (t: Throwable) {
            }
            return builder.toString()
        }
    }
}
