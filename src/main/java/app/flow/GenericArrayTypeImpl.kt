/*
 * Implements reflection's GenericArrayType around a stored component type, with each interface
 * method sending a fixed key to a private key-routed dispatcher and casting what comes back. The
 * companion holds a separate static dispatcher of array and range helpers, and invokeDispatch
 * exposes the instance dispatcher by raw key.
 */
package app.flow

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

class GenericArrayTypeImpl(
    @JvmField val componentType: Type
) : GenericArrayType, Type {

    companion object {
        // Routes a call by its key, reduced modulo a seed-derived value.
        @JvmStatic
        fun dispatchStatic(index: Int, vararg args: Any?): Any? {
            // Both dispatchers reduce the key by the same seed-derived modulus, so the branch
            // taken depends on DispatchSeed.seed() at call time; an unmatched key yields null.
            return when (index % (0x3a11b7a xor DispatchSeed.seed())) {

                2 -> {
                    val values = (args[0] as IntArray).asUIntArray()
                    val comparator = args[1] as Comparator<UInt>
                    if (values.isEmpty()) null else {
                        var min = values[0]
                        for (i in 1..values.lastIndex) {
                            val candidate = values[i]
                            // Replaces only when the current minimum ranks strictly above the
                            // candidate, so ties keep the earlier element; empty input returns
                            // null.
                            if (comparator.compare(min, candidate) > 0) min = candidate
                        }
                        min
                    }
                }

                3 -> {
                    val values = args[0] as DoubleArray
                    if (values.isEmpty()) null else values[values.lastIndex]
                }

                4 -> {
                    val chars = args[0] as CharArray
                    val destination = args[1] as MutableMap<Any, Any>
                    val keySelector = args[2] as (Char) -> Any
                    for (element in chars) {
                        // Later characters overwrite earlier ones sharing a key, e.g. 'a' then 'A'
                        // with a lowercasing selector leaves 'a' mapped to 'A'; the filled
                        // destination is returned.
                        val key = keySelector(element); destination[key] = element
                    }; destination
                }

                5 -> {
                    val start = args[0] as Short
                    val end = args[1] as Byte
                    // Counts down by one inclusively, e.g. start 5, end 2 gives 5, 4, 3, 2; a
                    // start below end gives an empty progression.
                    IntProgression.fromClosedRange(start.toInt(), end.toInt(), -1)
                }

                6 -> {
                    val values = args[0] as FloatArray
                    if (values.size > 1) {
                        values.sort()
                        // Ascending sort then reverse leaves the array descending in place; the
                        // branch returns null, not the array.
                        values.reverse()
                    }
                    null
                }

                else -> null
            }
        }
    }

    // Routes a call by its key, reduced modulo a seed-derived value.
    private fun dispatch(index: Int, vararg args: Any?): Any? {
        return when (index % (0x3a11b7a xor DispatchSeed.seed())) {

            1077 -> {
                val other = args[0]
                // Equality and the hash branch both use genericComponentType, so equal instances
                // hash alike.
                other is GenericArrayType && genericComponentType == other.genericComponentType
            }

            1443 -> componentType

            1779 -> buildString {
                append(TypeNameFunction(componentType))
            }

            1887 -> genericComponentType.hashCode()

            3725 -> typeName

            else -> null
        }
    }

    /**
     * Each override needs its key to reach a matching branch; a null result fails the non-null
     * cast with an exception.
     */
    override fun getGenericComponentType(): Type = dispatch(271675) as Type

    override fun getTypeName(): String = dispatch(260089) as String

    override fun equals(other: Any?): Boolean = dispatch(100427, other) as Boolean

    override fun hashCode(): Int = dispatch(260197) as Int

    override fun toString(): String = dispatch(11673) as String

    fun invokeDispatch(index: Int, vararg args: Any?): Any? = dispatch(index, *args)
}
