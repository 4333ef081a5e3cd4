package app.flow

import java.io.Serializable

class ThrowableHolder(@JvmField val cause: Throwable) : Serializable {
  override fun equals(other: Any?): Boolean = (dispatch(386555, other) as Boolean)
  override fun hashCode(): Int = (dispatch(109185) as Int).toInt()
  override fun toString(): String = (dispatch(126919) as String)

  // Selects the equals, hashCode or toString body by the remainder of seed; unknown seeds give null.
  fun dispatch(seed: Int, vararg args: Any?): Any? {
    when (seed % (0x3a11b7a xor SwitchKey.value())) {
      1887 -> {
        return cause.hashCode()
      }

      3725 -> {
        return TextDecoder.decode("", (LabelKey.value() xor 0x7851).toShort()) + cause + ""
      }

      1077 -> {
        return ((args[0] as? ThrowableHolder)?.let { cause == it.cause } ?: false)
      }

    }
    return null
  }
}
