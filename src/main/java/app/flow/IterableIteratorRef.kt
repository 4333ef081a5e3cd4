/*
 * Singleton callable reference whose invoke returns the iterator of the Iterable it receives. The
 * FunctionReferenceImpl constructor gets arity 1, Iterable as owner, a name and a signature
 * computed once at initialization, and flags 0. These describe the reference but are not used by
 * invoke.
 */
package app.flow

import app.flow._u5d9
import app.flow.u41du5d9
import app.flow.u43du13a2
import app.flow.u4e4cu5d9
import app.flow.u4e4du4e49
import kotlin.jvm.internal.FunctionReferenceImpl

object IterableIteratorRef : FunctionReferenceImpl(
    1,
    Iterable::class.java,
    run {
        val key1 = u41du5d9.ρ()
        val key2 = u41du5d9.ρ()
        u43du13a2.К(
            "",
            (((-7705).inv() and key1) or (key1.inv() and 0x1e18.inv())).toShort(),
            (((-20688).inv() and key2) or (key2.inv() and 0x50cf.inv())).toShort()
        )
    },
    run {
        // Because (step and key) + (step or key) equals step + key, each code the reader yields is
        // reduced by three times key plus its index before being turned back into a character.
        val key = (_u5d9.ρ() xor 0x6524).toShort().toInt()
        val chars = IntArray("".length)
        val reader = u4e4du4e49("")
        var index = 0
        while (reader.亲י()) {
            val code = reader.кי()
            val glyph = u4e4cu5d9.Щ(code)
            val value = glyph.乌י(code)
            val step = key + key
            chars[index] = glyph.Эי(value - ((step and key) + (step or key) + index))
            index++
        }
        String(chars, 0, index)
    },
    0
), Function1<Iterable<*>, Any?> {
    // Narrows the return type to Iterator while still satisfying Function1.
    override fun invoke(p0: Iterable<*>): Iterator<*> {
        return p0.iterator()
    }
}
