package sdk.pendo.io.model2

import sdk.pendo.io.i2.b
import sdk.pendo.io.k2.f
import sdk.pendo.io.l2.c
import sdk.pendo.io.serial.m0
import sdk.pendo.io.serial.x

/**
 * The settings' extras entry, which ObjectKeyTransformer reshapes before decoding; its callers read none of
 * its members, so its serializer decodes the structure and keeps nothing. The serial name is hidden ("").
 */
class Delay {

    object DelaySerializer : x<Delay> {
        @JvmField
        val descriptor: f = m0("", this, 0)

        override fun a(): f = descriptor

        override fun a(decoder: c): Delay {
            val composite = decoder.d(descriptor)
            composite.a(descriptor)
            return Delay()
        }

        override fun b(): Array<b<*>> = arrayOf()
    }

    companion object {
        fun serializer(): b<Delay> = DelaySerializer
    }
}
