package app.flow

import kotlin.random.Random

// Written from its caller (FunctionFlow): picks an index of the array it is given.
object IndexPicker {
    @JvmStatic
    fun dispatch(i: Int, vararg os: Any?): Any? = Random.nextInt((os[0] as BooleanArray).size)
}
