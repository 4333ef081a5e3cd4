package sdk.pendo.io.errorlog

import app.flow._u485u3c1
import app.flow._u5d9
import app.flow._u5d9_10
import app.flow.u41du5d7
import app.flow.u4e4cu5d9
import app.flow.u4e4du4e49
import sdk.pendo.io.activityguide.SafeObserver
import sdk.pendo.io.errors.SdkError
import sdk.pendo.io.functional.Sink
import sdk.pendo.io.guide.EventTracker

class ExceptionLogger(private val description: String) : Sink<Any?> {

    override fun accept(t: Any?) {
        logThrowable(t as Throwable)
    }

    fun logThrowable(t: Throwable) {
        if (SafeObserver.shouldReport(t)) {
            val reason = when (t) {
                is Exception -> {
                    val key = (_u5d9_10.ρ() xor 0xffff9208.toInt()).toShort()
                    val seed = _u5d9_10.ρ()
                    _u485u3c1.___14(
                        "",
                        key,
                        (((-19618).inv() and seed) or (seed.inv() and 0x4ca1.inv())).toShort()
                    )
                }
                is SdkError -> {
                    val seed = _u5d9.ρ()
                    val key = ((seed or 0x6531) and (seed.inv() or 25905.inv())).toShort()
                    val decoded = IntArray("".length)
                    val reader = u4e4du4e49("")
                    var index = 0
                    while (reader.亲י()) {
                        val code = reader.кי()
                        val charClass = u4e4cu5d9.Щ(code)
                        decoded[index] = charClass.Эי(charClass.乌י(code) - (key + index))
                        index++
                    }
                    String(decoded, 0, index)
                }
                else -> {
                    val seed = _u5d9_10.ρ()
                    u41du5d7.Ꭲ(
                        "",
                        (((-11520).inv() and seed) or (seed.inv() and 0x2cff.inv())).toShort(),
                        (_u5d9_10.ρ() xor 0xffffac4c.toInt()).toShort()
                    )
                }
            }
            EventTracker.reportException(t, description, reason)
        }
    }
}
