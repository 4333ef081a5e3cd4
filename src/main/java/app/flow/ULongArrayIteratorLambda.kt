/*
 * Wraps a ULongArray as a no-argument function that returns an iterator over it, with invoke
 * routing a fixed key through a private dispatcher.
 */
package app.flow

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Supplies an iterator over the wrapped ULongArray.
class ULongArrayIteratorLambda(val values: ULongArray) : Lambda<Iterator<ULong>>(0), Function0<Iterator<ULong>> {
    private fun dispatchLambda(index: Int, vararg args: Any?): Any? {
        // Only a reduced key of 1951 yields the iterator; anything else gives null, which invoke's
        // cast rejects.
        val key = index % (0x3a11b7a xor DispatchSeed.seed())
        return when (key) {
            1951 -> values.iterator()
            else -> null
        }
    }

    override fun invoke(): Iterator<ULong> =
        dispatchLambda(300001) as Iterator<ULong>

    fun invokeDispatch(index: Int, vararg args: Any?): Any? = dispatchLambda(index, *args)
}
