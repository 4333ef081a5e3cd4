/*
 * Exposes a BooleanArray as a no-argument function whose result is picked by a fixed id reduced
 * modulo a key mixed with DispatchKey.value().
 */
package app.flow

import kotlin.jvm.internal.Lambda

class BooleanArrayLambda(@JvmField val flags: BooleanArray) :  Lambda<Any?>(0), Function0<Any?>, DispatchBase {
  override fun invoke(): Any? {
    return invoke(133093)
  }

  private fun invoke(id: Int, vararg args: Any?): Any? {
    val index = id % (0x3A11B7A xor DispatchKey.value())
    when (index){
        1951 -> return flags.iterator()
    }

    // Indexes without a branch here fall back to the DispatchBase handler.
    return super.νǗ(index, *args)
  }

  override fun νǗ(id: Int, vararg args: Any?): Any? = invoke(id, *args)
}
