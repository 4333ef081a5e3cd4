/*
 * Wraps a Future as a coroutine DisposableHandle, so disposing the handle cancels the future, and
 * provides static reflection and collection helpers. Instance and static work both go through
 * integer ids: each id is reduced modulo 3974 and matched to one operation, and ids that match no
 * operation return null. dispose and toString pass fixed ids into the instance dispatcher. call
 * exposes that same dispatcher to outside callers.
 */
package app.flow

import android.content.Context
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Future
import kotlinx.coroutines.DisposableHandle

class FutureDisposableHandle(@JvmField val future: Future<*>) : DisposableHandle {
    override fun dispose() {
        // 354704 % 3974 is 1018, which selects the cancel branch.
        dispatch(354704)
    }

    // Operation ids are reduced modulo 3974 to select the operation.
    private fun dispatch(id: Int, vararg args: Any?): Any? {
        when (id % 3974) {
            1018 -> {
                // Passing false cancels without interrupting a thread that is already running the
                // task.
                this.future.cancel(false)

                return null
            }

            3725 -> {
                // Produces the future's own string followed by a closing bracket.
                return buildString {
                    append("").append(future).append(']')
                }
            }
        }

        return null
    }

    /**
     * Forwards any id to the private dispatcher; the extra arguments are ignored by every instance
     * operation.
     */
    fun call(id: Int, vararg args: Any?): Any? {
        return dispatch(id, *args)
    }

    override fun toString(): String {
        // 95127 % 3974 is 3725, which selects the string-building branch, so the cast cannot fail.
        return dispatch(95127) as String
    }

    companion object {
        // Calls a static method by name; if no parameterless overload exists,
        // the overload taking a single context argument is called instead.
        @JvmStatic
        fun invokeStatic(className: String, methodName: String) {
            try {
                val c: Class<*> = Class.forName(className)
                var takesContext = false
                val de: Method = try {
                    c.getDeclaredMethod(methodName)
                }
                catch (nomethod: NoSuchMethodException) {
                    takesContext = true
                    // Reached only when the parameterless lookup throws NoSuchMethodException.
                    c.getDeclaredMethod(methodName, Class.forName(""))
                }

                if (takesContext) {
                    val getter: Method = Class.forName("").getDeclaredMethod("")
                    val context: Any? = try {
                        getter.isAccessible = true
                        getter.invoke(null)
                    }
                    catch (e: InvocationTargetException) {
                        // Rethrows the getter's own failure. Any Exception thrown here falls into
                        // the generic catch below and never reaches ErrorHandler.
                        throw e.cause!!
                    }
                    de.invoke(null, context as Context?)
                } else {
                    de.invoke(null)
                }
            }
            catch (e: InvocationTargetException) {
                // Only exceptions thrown by the target method itself are reported to ErrorHandler;
                // lookup and other reflection failures are silently ignored.
                ErrorHandler.handle(e.targetException)
            }
            catch (ignored: Exception) {
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchStatic(id: Int, vararg args: Any?): Any? {
            when (id % 3974) {
                2 -> {
                    val array = args[0] as IntArray
                    val action = args[1] as (Int) -> Any?

                    for (element in array) {
                        // The action's return value is discarded.
                        action.invoke(element)
                    }

                    return null
                }

                3 -> {
                    val receiver = args[0] as CharSequence
                    val k = args[1] as (Char) -> Boolean

                    for (index in 0 until receiver.length) {
                        if (k.invoke(receiver.get(index)).not()) {
                            // Returns the text from the first character that fails the predicate,
                            // so a leading run of matching characters is dropped.
                            return receiver.subSequence(index, receiver.length)
                        }
                    }

                    // Every character matched, or the input was empty.
                    return ""
                }

                4 -> {
                    val receiver = args[0] as CharSequence
                    val keySelector = args[1] as (Char) -> Any?
                    val valueTransform = args[2] as (Char) -> Any?

                    val map = LinkedHashMap<Any?, MutableList<Any?>>()
                    var index = 0
                    while (index < receiver.length) {
                        val element = receiver.get(index)
                        val key = keySelector.invoke(element)
                        var list = map.get(key)
                        if (list == null) {
                            list = ArrayList()
                            map.put(key, list)
                        }
                        list.add(valueTransform.invoke(element))
                        index++
                    }

                    return map
                }

                5 -> {
                    val first = args[0] as Short
                    val second = args[1] as Short

                    // Compares both values as unsigned 16-bit numbers.
                    return if ((first.toInt() and 0xFFFF).compareTo(second.toInt() and 0xFFFF) < 0) second else first
                }

                6 -> {
                    val array = args[0] as ShortArray
                    val operation = args[1] as (Int, Short, Short) -> Number

                    val lastIndex = array.lastIndex
                    if (lastIndex >= 0) {
                        // Folds from the right, starting from the last element. For [1, 2, 3] with
                        // (i, a, acc) -> a + acc, acc goes 3, then 5, then 6.
                        var accumulator = array[lastIndex]
                        for (index in lastIndex - 1 downTo 0) {
                            accumulator = operation.invoke(index, array[index], accumulator).toShort()
                        }
                        return accumulator
                    }

                    // An empty array has no starting value, so it throws.
                    throw UnsupportedOperationException("")
                }

                7 -> {
                    val p0 = args[0] as Array<*>
                    val p1 = args[1] as Iterable<*>

                    val l = p0.size
                    // 10 is only a capacity guess used when the iterable's size is unknown.
                    val expected = if (p1 is Collection<*>) p1.size else 10
                    val list = ArrayList<Pair<Any?, Any?>>(Math.min(expected, l))
                    var index = 0
                    for (element in p1) {
                        // Stops at the shorter input, so the result has min(array size, iterable
                        // length) pairs.
                        if (index >= l) {
                            break
                        }
                        list.add(p0[index] to element)
                        index++
                    }

                    return list
                }
            }

            return null
        }
    }
}
