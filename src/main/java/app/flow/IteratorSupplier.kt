/*
 * Zero-argument function that returns a fresh iterator over source on each call.
 */
package app.flow

import kotlin.jvm.internal.Lambda

class IteratorSupplier(
    private val source: Iterable<*>,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return source.iterator()
    }
}
