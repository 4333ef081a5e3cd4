/*
 * Picks one of six small array operations by the remainder of input divided by a value mixed from
 * SeedBox42.value(), casting the untyped args to what each case expects. Remainders outside 1 to 6
 * give null, and Kotlin's remainder keeps the dividend's sign, so every negative input gives null.
 * A wrong argument type or count throws a cast or index exception.
 */
package app.flow

/** Array operation utilities */
open class ArrayOps6 {
    companion object {
        @JvmStatic
        fun calculateDispatch(input: Int, vararg args: Any?): Any? {
            return when (input % (0x3a11b7a xor SeedBox42.value())) {
                1 -> {
                    val cA = args[0] as Byte
                    val cB = args[1] as Byte
                    // Compares as unsigned bytes, so cA = -1 (255) and cB = 1 gives 1; equal
                    // values return cA.
                    if (cA.toInt() and 0xFF > cB.toInt() and 0xFF) cB else cA
                }

                2 -> {
                    val value = args[0] as Int
                    IntBox(value)
                }

                3 -> {
                    val a1 = args[0] as FloatArray
                    val a2 = args[1] as (Int, Float, Float) -> Float
                    // Folds leftward from the index this dispatcher returns down to 0, passing
                    // (index, element, accumulator); for [1, 2, 3] starting at 2 with addition the
                    // accumulator goes 3, 5, 6.
                    val a3 = ArrayBoundsDispatcher.dispatch(55640, a1) as Int
                    if (a3 < 0) return null
                    var b1 = a3 - 1
                    var b2: Float = a1.get(a3)
                    while (b1 >= 0) {
                        b2 = a2.invoke(b1, a1.get(b1), b2).toFloat()
                        b1--
                    }
                    b2
                }

                4 -> {
                    val chars = args[0] as CharArray
                    val action = args[1] as (Int, Char) -> Unit
                    var index = 0
                    for (c in chars) {
                        action.invoke(index, c)
                        index++
                    }
                    null
                }

                5 -> {
                    val zs = args[0] as ShortArray
                    val os = args[1] as Array<*>
                    zs.zip(os) as List<Pair<Short, Any?>>
                }

                6 -> {
                    val bs = args[0] as LongArray
                    bs.toTypedArray()
                }

                else -> null
            }
        }
    }
}
