/*
 * Holds a SelectImpl assigned after construction and returns it from dispatch only when the
 * selector's remainder against a seed-mixed divisor is 2; otherwise it returns null.
 */
package app.flow

abstract class LazyHolder {
    lateinit var value: SelectImpl

    fun dispatch(i: Int, vararg args: Any?): Any? {
        return dispatchLazy(i, *args)
    }

    private fun dispatchLazy(i: Int, vararg args: Any?): Any? {
        when (i % (0x3a11b7a xor SeedState.getSeed())) {
            2 -> {
                return value
            }
        }
        return null
    }
}
