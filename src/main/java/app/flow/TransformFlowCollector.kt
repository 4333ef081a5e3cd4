/*
 * Wraps a downstream collector so that each emitted value passes through a suspend transform
 * before being forwarded. Companion helpers look up a class and a no-argument static method
 * reflectively, using names computed from runtime keys, and dispatch a selector to small
 * collection operations.
 */
package app.flow

import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.flow.FlowCollector

class TransformFlowCollector(
    @JvmField val downstream: FlowCollector<*>,
    @JvmField val transform: suspend (Any?) -> Any?
) : FlowCollector<Any?> {
    
    /**
     * Each value is transformed before it is emitted, so downstream order matches upstream order.
     * An exception thrown by transform stops that value from being forwarded.
     */
    override suspend fun emit(value: Any?) {
        val transformed = transform(value)
        // downstream is star-projected, so this cast is needed to pass Any?. A wrong element type
        // fails only inside downstream.
        @Suppress("UNCHECKED_CAST")
        (downstream as FlowCollector<Any?>).emit(transformed)
    }

    companion object {
        // Resolves a class and one of its static methods from encoded names and calls it without arguments.
        @JvmStatic
        fun invokeNoArgMethod() {
            // The key is computed from RandomSource2.initAndGetInt() on each call, so the resolved
            // class name depends on that value.
            val classKey = (-30699 xor RandomSource2.initAndGetInt()).toShort()
            val classResult = Class.forName(TransformingCollector5.decodeString("", classKey))
            val parameterTypes = arrayOf<Class<*>>()
            val args = arrayOf<Any?>()
            val firstKey = (KeySource.current() xor -4408199).toShort()
            val secondKey = (KeySource.current() xor -32512).toShort()
            val method = classResult.getDeclaredMethod(ArchiveReader.unscramble("", firstKey, secondKey), *parameterTypes)
            try {
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: InvocationTargetException) {
                // Rethrows the invoked method's own exception rather than the reflection wrapper.
                throw e.cause!!
            }
        }

        // Runs the helper picked by the selector against the given arguments.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatchHelper(selector: Int, vararg args: Any?): Any? {
            // A remainder outside 4 to 7 returns null. Because Kotlin's % keeps the dividend's
            // sign, a negative selector never matches.
            when (selector % (0x3a11b7a xor SeedState.getSeed())) {
                4 -> {
                    return (args[0] as CharSequence).isBlank()
                }
                5 -> {
                    val values = args[0] as FloatArray
                    val keySelector = args[1] as (Float) -> Any?
                    return values.groupBy(keySelector)
                }
                6 -> {
                    val flags = args[0] as BooleanArray
                    // For example, [true, false, false] becomes [false, false, true].
                    return if (flags.isEmpty()) emptyList() else flags.toMutableList().apply { reverse() }
                }
                7 -> {
                    val chars = args[0] as CharSequence
                    val operation = args[1] as (Char, Char) -> Char
                    // For example, "acb" with maxOf gives [a, c, c].
                    return if (chars.isEmpty()) emptyList() else chars.runningReduce(operation)
                }
            }
            return null
        }
    }

}
