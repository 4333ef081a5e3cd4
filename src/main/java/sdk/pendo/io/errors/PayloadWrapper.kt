/*
 * Wraps a SecurityFailure.CryptoFailure as a Status error; equals, hashCode and toString go
 * through invoke, which branches on the selector's remainder modulo a divisor derived from
 * SeedState.getSeed(). Equality and hashing forward to the payload. The text is a decoded prefix
 * followed by the payload's own string form.
 */
package sdk.pendo.io.errors

import app.flow.SeedSourceFive
import app.flow.SeedState
import app.flow.StringDecoderA
import sdk.pendo.io.results.Status

class PayloadWrapper(@JvmField val payload: SecurityFailure.CryptoFailure) : Status.ErrorBase() {
    operator fun invoke(selector: Int, vararg args: Any?): Any? = when (selector % (0x3a11b7a xor SeedState.getSeed())) {
        1887 -> payload.hashCode()
        1077 -> when {
            this === args[0] -> true
            args[0] !is PayloadWrapper -> false
            payload != (args[0] as PayloadWrapper).payload -> false
            else -> true
        }
        3725 -> {
            val seed = SeedSourceFive.seed()
            // The key equals seed xor 17704 (0x4528) cut to a Short, and the payload joins the
            // text through its toString.
            StringDecoderA.decodeString("", ((17704.inv() and seed) or (seed.inv() and 0x4528)).toShort()) + payload + ""
        }
        else -> null
    }

    override fun equals(other: Any?): Boolean = invoke(112349, other) as Boolean

    override fun hashCode(): Int = invoke(395313) as Int

    override fun toString(): String = invoke(198451) as String
}
