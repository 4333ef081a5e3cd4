/*
 * Single-argument function object whose invoke and interface entry share one dispatcher, with
 * reduced selectors it does not handle passed to the DispatchBase default.
 */
package app.flow

import kotlin.jvm.internal.Lambda

class RandomHolder : Lambda<Any?>(1), (Any?) -> Any?, DispatchBase {
    /**
     * Always uses one fixed selector.
     */
    override fun invoke(value: Any?): Any? = dispatch(156938, value)

    // Selector 1952 converts a CharSequence to a String; other selectors go to the superclass.
    private fun dispatch(selector: Int, vararg args: Any?): Any? {
        val index = selector % (0x3a11b7a xor ConstantsE.key())
        return when (index) {
            1952 -> (args[0] as CharSequence).toString()
            else -> super.νǗ(index, *args)
        }
    }

    override fun νǗ(selector: Int, vararg args: Any?): Any? = dispatch(selector, *args)

    companion object {
        // Shared instance; the class holds no state.
        @JvmField
        val INSTANCE = RandomHolder()
    }
}
