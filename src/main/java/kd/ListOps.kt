package kd

import app.flow.SeedState

// List helpers, picked by the code modulo a runtime key.
object ListOps {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> (args[0] as ShortArray).toList()
        else -> null
    }
}
