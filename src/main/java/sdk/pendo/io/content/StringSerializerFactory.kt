/*
 * Zero-argument function object that serves as the initializer of SERIALIZER_LAZY. invoke and the
 * serializer property both resolve through dispatchLocal, whose branches return SerializerProvider
 * or read serializer, and any other key is passed to super.dispatch.
 */
package sdk.pendo.io.content

import app.flow.SeedState
import kotlin.jvm.internal.Lambda
import sdk.pendo.io.serializer.Decoder

object StringSerializerFactory : Lambda<Decoder<Any>>(0), () -> Decoder<Any> {
    @Suppress("UNCHECKED_CAST")
    val serializer: Decoder<Any>
        get() = dispatchLocal(55637) as Decoder<Any>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Decoder<Any> = dispatchLocal(9899) as Decoder<Any>

    private fun dispatchLocal(i: Int, vararg args: Any?): Any? {
        val key = i % (0x3a11b7a xor SeedState.getSeed())
        return when (key) {
            1 -> SerializerProvider
            1951 -> serializer
            else -> super.dispatch(key, *args)
        }
    }

    override fun dispatch(i: Int, vararg args: Any?): Any? {
        return dispatchLocal(i, *args)
    }
}
