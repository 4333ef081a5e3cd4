/*
 * Serves as a coroutine exception handler under the CoroutineExceptionHandler key, passing each
 * exception with an operation code to dispatchOp, which reduces the code by a runtime mask and
 * either handles it or defers to DispatchBase. The handling branch, on SDK 26 and 27, invokes a
 * public static Thread method found by reflection and forwards the exception to the handler it
 * returns. The companion's applyCharOp is a separate stateless helper dispatcher.
 */
package app.flow

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Arrays
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ArrayHelper2 : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler, DispatchBase {
    // Holds this instance until the lookup has run, then the found method or null
    @Volatile @JvmField var cachedPreHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        dispatchOp(280037, context, exception)
    }

    private fun lookupPreHandler(): Method? {
        val cached = cachedPreHandler
        // The identity check against this lets a cached null mean the lookup already ran and
        // failed, so reflection is not repeated.
        if (cached !== this) return cached as Method?
        val name = StringCipher.decode("", (NameKey.get() xor 0x5af1).toShort())
        val method = try {
            // takeIf rejects a method that is not both public and static, because it is later
            // invoked with a null receiver.
            Thread::class.java.getDeclaredMethod(name).takeIf {
                Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
            }
        } catch (e: Throwable) {
            // Any reflection failure is cached as null below, so later calls return null at once.
            null
        }
        cachedPreHandler = method
        return method
    }

    companion object {
        // The operation is picked by the argument reduced modulo a runtime mask
        @JvmStatic
        fun applyCharOp(i: Int, vararg args: Any?): Any? = when (i % (0x3a11b7a xor OpcodeMask.get())) {
            3 -> {
                val chars = args[0] as CharArray
                val fn = args[1] as (Char, Char) -> Char
                if (chars.isEmpty()) {
                    null
                } else {
                    var acc = chars[0]
                    // The loop bound comes from ArrayDispatch, and chars[k] requires it to be at
                    // most chars.size - 1.
                    for (k in 1..(ArrayDispatch.dispatch(210626, chars) as Int)) acc = fn(acc, chars[k])
                    acc
                }
            }
            9 -> {
                val str = args[0] as CharSequence
                val pred = args[1] as (Char) -> Boolean
                val sb = StringBuilder()
                for (ch in str) if (pred(ch)) sb.append(ch)
                sb
            }
            4 -> {
                val str = args[0] as CharSequence
                val range = args[1] as IntRange
                // The inclusive range end becomes subSequence's exclusive end, so 2..4 on "abcdef"
                // gives "cde".
                str.subSequence(range.start, range.endInclusive + 1).toString()
            }
            7 -> {
                val dbl = args[0] as DoubleArray
                val arr = args[1] as Iterable<*>
                val fn2 = args[2] as (Double, Any?) -> Any?
                val length = dbl.size
                // Capacity is the smaller of the iterable's size (10 when unknown) and the array
                // length, since output stops at the shorter input; 3 doubles with a 5-element list
                // give 3 results.
                val list = ArrayList<Any?>(minOf(if (arr is Collection<*>) arr.size else 10, length))
                var k = 0
                for (item in arr) {
                    if (k >= length) break
                    list.add(fn2(dbl[k], item))
                    k++
                }
                list
            }
            5 -> {
                val flags = args[0] as BooleanArray
                val fn3 = args[2] as (Int, Any?, Boolean) -> Any?
                flags.foldIndexed(args[1]) { idx, acc, flag -> fn3(idx, acc, flag) }
            }
            6 -> {
                val col = args[0] as MutableCollection<Any?>
                val items = args[1] as Iterable<Any?>
                // Returns whether col changed; a non-Collection iterable is added item by item.
                if (items is Collection<Any?>) {
                    col.addAll(items)
                } else {
                    var added = false
                    for (item in items) if (col.add(item)) added = true
                    added
                }
            }
            8 -> {
                val floats = args[0] as FloatArray
                if (floats.size > 1) Arrays.sort(floats)
                null
            }
            else -> null
        }
    }

    override fun νǗ(i: Int, vararg os: Any?): Any? = dispatchOp(i, *os)

    private fun dispatchOp(i: Int, vararg args: Any?): Any? {
        val op = i % (0x3a11b7a xor OpcodeMask.get())
        return when (op) {
            1857 -> {
                val exc = args[1] as Throwable
                val ver = Build.VERSION.SDK_INT
                // On other SDK levels nothing is forwarded and the result is still null.
                if (ver in 26..27) {
                    val pre = lookupPreHandler()
                    // The as? cast leaves handler null when no method was found or its result is
                    // not a handler, so nothing is forwarded.
                    val handler = pre?.invoke(null) as? Thread.UncaughtExceptionHandler
                    handler?.uncaughtException(Thread.currentThread(), exc)
                }
                null
            }
            else -> super.νǗ(op, *args)
        }
    }
}
