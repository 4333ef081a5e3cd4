/*
 * Reports throwables to EventTracker together with this logger's description and a reason string
 * chosen by the throwable's kind. Because it is a Sink, it can be handed over directly as an error
 * handler, and accept only delegates to logThrowable. Throwables that SafeObserver.shouldReport
 * rejects are dropped without any report.
 */
package sdk.pendo.io.errorlog

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.DecoderAlpha
import app.flow.SeedAlpha
import app.flow.SeedBeta
import sdk.pendo.io.activityguide.SafeObserver
import sdk.pendo.io.errors.SdkError
import sdk.pendo.io.functional.Sink
import sdk.pendo.io.guide.EventTracker

/**
 * The description is passed unchanged with every report.
 */
class ExceptionLogger(private val description: String) : Sink<Throwable> {

    override fun accept(t: Throwable) {
        logThrowable(t)
    }

    fun logThrowable(t: Throwable) {
        if (SafeObserver.shouldReport(t)) {
            // The Exception branch is tested first, so an SdkError that extends Exception never
            // reaches the second branch.
            val reason = when (t) {
                is Exception -> {
                    // Each branch builds its short arguments from a seed read at call time, so the
                    // reason depends on the current seed state.
                    val key = (SeedAlpha.get() xor 0xffff9208.toInt()).toShort()
                    val seed = SeedAlpha.get()
                    DecoderAlpha.decode(
                        "",
                        key,
                        (((-19618).inv() and seed) or (seed.inv() and 0x4ca1.inv())).toShort()
                    )
                }
                is SdkError -> {
                    val seed = SeedBeta.get()
                    val key = ((seed or 0x6531) and (seed.inv() or 25905.inv())).toShort()
                    // The buffer is sized to the input length, and index counts the characters
                    // written and limits the String built afterwards.
                    val decoded = IntArray("".length)
                    val reader = CharReader("")
                    var index = 0
                    while (reader.hasNext()) {
                        val code = reader.next()
                        val charClass = CharCodec.of(code)
                        // Each code is shifted down by the key plus its position, then re-encoded
                        // within its CharCodec class.
                        decoded[index] = charClass.encode(charClass.decode(code) - (key + index))
                        index++
                    }
                    String(decoded, 0, index)
                }
                else -> {
                    val seed = SeedAlpha.get()
                    DecoderAlpha.decode(
                        "",
                        (((-11520).inv() and seed) or (seed.inv() and 0x2cff.inv())).toShort(),
                        (SeedAlpha.get() xor 0xffffac4c.toInt()).toShort()
                    )
                }
            }
            EventTracker.reportException(t, description, reason)
        }
    }
}
