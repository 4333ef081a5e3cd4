/*
 * Forwards each emitted value to a downstream collector after a suspending transform. emit calls
 * dispatch with a fixed selector, and dispatch reduces it modulo a constant xor
 * SeedState.getSeed(); only the matching branch applies transform and then emits downstream.
 * dispatchHelpers is a separate static selector-based dispatcher over array and string operations.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector3(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val transform: suspend (Any?) -> Any?
) : FlowCollector<Any?> {
    companion object {
        // The selector is reduced modulo a runtime seed before branching.
        @JvmStatic
        fun dispatchHelpers(i: Int, vararg os: Any?): Any? {
            var rv: Any? = null
            when (i % (0x3a11b7a xor SeedState.getSeed())) {
                0x8 -> {
                    rv = ((os[0] as kotlin.CharSequence)).any({ obj: kotlin.Char -> (os[1] as ((Char) -> Boolean)).invoke(obj) })
                }

                0x6 -> {
                    rv = (((os[0] as kotlin.ShortArray)).toMutableSet() as kotlin.collections.MutableSet<Any?>).also { res -> res.addAll((os[1] as kotlin.collections.Iterable<Any?>)) }
                }

                0x2 -> {
                    // Throws on an empty array, and each Number result is narrowed to Long.
                    rv = (((os[0] as kotlin.LongArray)).reduce({ acc: kotlin.Long, v: kotlin.Long -> (os[1] as ((Long, Long) -> Number)).invoke(acc, v).toLong() }))
                }

                0x4 -> {
                    rv = ((os[0] as kotlin.DoubleArray)).flatMapTo(os[1] as kotlin.collections.MutableCollection<Any?>, { v: kotlin.Double -> (os[2] as ((Double) -> kotlin.collections.Iterable<Any?>)).invoke(v) })
                }

                0x3 -> {
                    // Copies into an array one slot longer and writes the Float at the old size.
                    rv = (((os[0] as kotlin.FloatArray)).copyOf(((os[0] as kotlin.FloatArray)).size + 1)).also { res -> res[((os[0] as kotlin.FloatArray)).size] = (os[1] as Float) }
                }

                0x5 -> {
                    rv = (os[0] as kotlin.CharSequence).removeSurrounding((os[1] as kotlin.CharSequence), (os[1] as kotlin.CharSequence))
                }
            }
            return rv
        }
    }
    /**
     * The result of dispatch is discarded, so emit always completes with Unit.
     */
    override suspend fun emit(value: Any?): Unit = dispatch(215652, value).let { rv -> Unit }

    suspend fun dispatch(i: Int, vararg os: Any?): Any? {
        var rv: Any? = null
        // Any other remainder forwards nothing and returns null.
        when (i % (0x3a11b7a xor SeedState.getSeed())) {
            0x420 -> {
                downstream.emit(transform(os[0]))
                rv = Unit
            }
        }
        return rv
    }
}
