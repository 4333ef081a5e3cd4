/*
 * Supplies a fresh iterator over the wrapped array each time the function is invoked.
 */
package app.flow

import kotlin.jvm.internal.Lambda

class ArrayIteratorSupplier(@JvmField val values: Array<Any?>) : Lambda<Iterator<Any?>>(0), Function0<Iterator<Any?>> {
    override fun invoke(): Iterator<Any?> {
        return values.iterator()
    }
}
