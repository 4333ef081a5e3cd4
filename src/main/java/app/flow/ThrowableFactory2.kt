package app.flow

import java.lang.reflect.Constructor

class ThrowableFactory2(private val constructor: Constructor<*>) : Function1<Throwable, Throwable?> {
    // Builds a new exception of the constructor's type from the message and cause; null when that fails
    override fun invoke(p1: Throwable): Throwable? = try {
        constructor.newInstance(p1.message, p1) as Throwable?
    } catch (e: Throwable) {
        null
    }
}
