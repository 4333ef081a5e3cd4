/*
 * Builds a new throwable through a no-argument reflective constructor and sets the given throwable
 * as its cause. invoke routes through the same key scheme as dispatch, and any failure yields
 * null.
 */
package app.flow

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

class ThrowableFactory(val constructor: Constructor<*>) : Lambda<Throwable?>(1), (Throwable) -> Throwable? {

    override fun invoke(proto: Throwable): Throwable? =
        createThrowable(327820, proto) as Throwable?

    fun dispatch(_i: Int, vararg arg: Any?): Any? =
        createThrowable(_i, *arg)

    private fun createThrowable(_i: Int, vararg arg: Any?): Any? {
        val key = _i % (0x3a11b7a xor DispatchKey.value())
        when (key) {
            1952 -> {
                val proto: Throwable = arg[0] as Throwable
                return try {
                    // A throwing constructor, a non-Throwable result, or an already-set cause
                    // makes initCause fail, and every such failure returns null.
                    val instance = constructor.newInstance() as Throwable
                    instance.initCause(proto)
                    instance
                } catch (e: Throwable) {
                    null
                }
            }

            else -> return null
        }
    }
}
