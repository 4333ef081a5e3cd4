/*
 * Deserializes a Label from one value read off the decoder, with a descriptor named by a run-time
 * decrypted string. The a, b and νǗ entry points all route through dispatch, whose remainder picks
 * reading, re-entry through b, or the descriptor.
 */
package sdk.pendo.io.serializers

import app.flow.CipherStrings
import app.flow.OffsetSeed
import app.flow.SelectorKey
import sdk.pendo.io.i2.b
import sdk.pendo.io.k2.e
import sdk.pendo.io.k2.f
import sdk.pendo.io.k2.i
import sdk.pendo.io.l2.c
import sdk.pendo.io.model2.Label

class ProfileDecoderA : b<Label> {

    @JvmField
    val descriptor: f = i.a(CipherStrings.decryptString("", (OffsetSeed.value() xor 0xfffff7df.toInt()).toShort()), e.i)

    // Routes each call to its body by the selector's remainder
    private fun dispatch(selector: Int, vararg args: Any?): Any? {
        val result: Any?
        when (selector % (0x3a11b7a xor SelectorKey.value())) {
            1 -> {
                val decoder = args[0] as c
                result = Label(decoder.m())
            }
            // Branch 258 re-enters dispatch through b with another selector; only branch 1 reads
            // from the decoder.
            258 -> result = b(args[0] as c)
            323 -> result = descriptor
            else -> return null
        }
        return result
    }

    override fun a(decoder: c): Any? = dispatch(389710, decoder)

    override fun a(): f = dispatch(115569) as f

    /**
     * An unmatched selector yields null, which fails the cast to Label.
     */
    fun b(decoder: c): Label = dispatch(309973, decoder) as Label

    override fun νǗ(selector: Int, vararg args: Any?): Any? = dispatch(selector, *args)
}
