/*
 * Exposes a DoubleArray as a zero-argument function whose invoke routes a fixed selector through
 * seed-dependent dispatch, returning an iterator or null.
 */
package app.flow

import kotlin.jvm.internal.Lambda

class DoubleArrayIteratorSupplier(@JvmField val values: DoubleArray) : Lambda<Any?>(0), () -> Any? {

    private fun dispatchIterator(i: Int, vararg os: Any?): Any? {
        return when (i % (0x3a11b7a xor DispatchSeed.getSeed())) {
            1951 -> values.iterator()
            else -> null
        }
    }

    override fun invoke(): Any? = dispatchIterator(327819)

    fun handle(i: Int, vararg os: Any?): Any? = dispatchIterator(i, *os)
}
