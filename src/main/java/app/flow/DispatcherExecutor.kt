/*
 * Adapts a coroutine dispatcher to java.util.concurrent.Executor, so a Runnable passed to execute
 * is handed to the dispatcher. The class also offers operations chosen by an integer index. Both
 * the instance handle and the companion dispatchOp take the index modulo (0x3a11b7a xor
 * SeedState.getSeed()) to pick a branch. Unmatched keys return null. The companion branches work
 * on arrays, sequences and strings, and are unrelated to the dispatcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class DispatcherExecutor(
    @JvmField val dispatcher: CoroutineDispatcher
) : Executor {
    override fun execute(command: Runnable) {
        // The dispatcher is given an empty context, so it sees the runnable but no job or other
        // context elements.
        dispatcher.dispatch(EmptyCoroutineContext, command)
    }

    override fun toString(): String = dispatcher.toString()

    // Runs the instance operation selected by index.
    private fun handle(index: Int, vararg args: Any?): Any? {
        var result: String? = null
        // For key 1093 the runnable in args[0] is dispatched and null is returned, because result
        // stays unset. Key 3725 returns the dispatcher's text.
        when (index % (0x3a11b7a xor SeedState.getSeed())) {
            1093 -> {
                val runnable = args[0] as Runnable
                dispatcher.dispatch(EmptyCoroutineContext, runnable)
            }
            3725 -> result = dispatcher.toString()
            else -> return null
        }
        return result
    }

    fun call(index: Int, vararg args: Any?): Any? = handle(index, *args)

    companion object {
        // Runs the static operation selected by index.
        @JvmStatic
        fun dispatchOp(index: Int, vararg args: Any?): Any? {
            // Each branch casts args by position, so a caller must pass them in exactly the order
            // and types that branch reads.
            val key = index % (0x3a11b7a xor SeedState.getSeed())
            when (key) {
                2 -> {
                    val bytes = args[0] as ByteArray
                    val operation = args[1] as Function3<Int, Byte, Byte, Number>
                    // An empty array has no first element to seed the fold, so it is rejected with
                    // an UnsupportedOperationException.
                    if (bytes.isEmpty()) {
                        throw UnsupportedOperationException(
                            CipherStrings.decryptString(
                                "",
                                (ConstantsF.nextInt() xor 0xffffad62.toInt()).toShort()
                            )
                        )
                    }
                    // This is an indexed fold. With bytes [1, 2, 3] and an adding operation, acc
                    // goes 1, then op(1, 1, 2) = 3, then op(2, 3, 3) = 6. A one-byte array skips
                    // the loop and returns that byte.
                    var acc = bytes[0]
                    for (idx in 1..bytes.lastIndex) {
                        val e = bytes[idx]
                        acc = operation(idx, acc, e).toByte()
                    }
                    return acc
                }
                3 -> {
                    val doubles = args[0] as DoubleArray
                    // The array is wrapped in a supplier object, which becomes the iterator
                    // factory of the returned sequence.
                    return IteratorFactorySequence(
                        DoubleArrayIteratorSupplier(doubles) as () -> Iterator<Double>
                    )
                }
                4 -> {
                    val text = args[0] as String
                    val delimiter = args[1] as Char
                    val missingDelimiterValue = args[2] as String
                    val defaultIfNotFound = args[3] as String
                    // If the delimiter is absent, args[3] is returned. Otherwise
                    // SlotQueue.dispatch receives the text, the range from just after the first
                    // delimiter to the end, and args[2]. For "a:b" with ':' that range is 2 to 3.
                    val index = text.indexOf(delimiter)
                    if (index == -1) {
                        return defaultIfNotFound
                    } else {
                        val throughset = SlotQueue.dispatch(
                            170892,
                            text,
                            index + 1,
                            text.length,
                            missingDelimiterValue
                        )
                        return (throughset as CharSequence).toString()
                    }
                }
                5 -> {
                    val intArrayOfResult = args[0] as IntArray
                    val collection = args[1] as Collection<*>
                    // copyOf pads the array with zeros to the combined length, and the loop then
                    // overwrites the tail. For [1, 2] plus [3] the result is [1, 2, 3]. Each
                    // collection element must be a Number.
                    val numArr = intArrayOfResult.copyOf(intArrayOfResult.size + collection.size)
                    var it: Iterator<*> = collection.iterator()
                    var index2 = intArrayOfResult.size
                    while (it.hasNext()) {
                        numArr[index2] = (it.next() as Number).toInt()
                        index2++
                    }
                    return numArr
                }
                6 -> {
                    val sequence = args[0] as CharSequence
                    val transform = args[1] as Function1<Char, Any?>
                    // When two characters map to the same key, the later character replaces the
                    // earlier value. The key keeps its first insertion position. For "a1b" with
                    // isDigit, the map is false to 'b' and true to '1'.
                    val destination = LinkedHashMap<Any?, Char>(
                        mapCapacity(sequence.length).coerceAtLeast(16)
                    )
                    for (index in 0 until sequence.length) {
                        val ch = sequence[index]
                        destination[transform(ch)] = ch
                    }
                    return destination
                }
                // Each element's transform result must be Iterable. The caller's destination
                // collection is filled and returned as the same object.
                8 -> return ((args[0] as Array<Any?>).let {
                    val destination2 = args[1] as MutableCollection<Any?>
                    val transform = args[2] as Function1<Any?, Any?>
                    for (element in it) {
                        val list = transform(element) as Iterable<*>
                        destination2.addAll(list)
                    }
                    destination2
                })
            }
            return null
        }
    }
}
