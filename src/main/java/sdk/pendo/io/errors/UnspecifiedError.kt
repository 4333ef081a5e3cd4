package sdk.pendo.io.errors

import app.flow.CaptionDecoder
import app.flow.ShiftSeed
import sdk.pendo.io.transport.Reply.FailureBase

/**
 * Any unspecified errors should be included in this class.
 */
object UnspecifiedError : FailureBase() {
    override fun toString(): String =
        CaptionDecoder.decode("", (ShiftSeed.value() xor 0x259a).toShort())
}
