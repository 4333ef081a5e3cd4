/*
 * A singleton failure whose toString returns what UByteArrayIterator.decodeString produces from a
 * literal and one key, the ConstantProvider value xor 0x2ce0 cut to a Short.
 */
package sdk.pendo.io.errors

import app.flow.ConstantProvider
import app.flow.SeedState
import app.flow.UByteArrayIterator
import sdk.pendo.io.transport.Reply

object LabelOne : Reply.FailureBase() {
    operator fun invoke(selector: Int, vararg args: Any?): Any? = when (selector % (0x3a11b7a xor SeedState.getSeed())) {
        3725 -> UByteArrayIterator.decodeString("", (ConstantProvider.provide() xor 0x2ce0).toShort())
        else -> null
    }

    override fun toString(): String = invoke(285879) as String
}
