package sdk.pendo.io.model2

import sdk.pendo.io.i2.b
import sdk.pendo.io.k2.e
import sdk.pendo.io.k2.f
import sdk.pendo.io.k2.i
import sdk.pendo.io.l2.c

/** The settings' policy entry, kept as the text it is decoded from. */
data class Mode(val value: String) {

    object ModeSerializer : b<Mode> {
        @JvmField
        val descriptor: f = i.a(Mode::class.java.name, e.i)

        override fun a(): f = descriptor

        override fun a(decoder: c): Any? = Mode(decoder.m())
    }
}
