/*
 * Queues callback objects for a coroutine completion and carries a companion of collection and
 * text helpers chosen by an integer code. The constructor wraps the completion in an Executor2
 * kept as scope. Instance dispatch appends a CallbackLambda or a CollectorAction to pending,
 * passing this builder to the CollectorAction, and returns null. The companion reduces its code
 * modulo a value from SaltRegister75.seed() and returns null for a remainder with no branch. The
 * file-level suppression permits the call to the standard library's internal mapCapacity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.collections.emptySet
import kotlin.collections.mapCapacity
import kotlin.collections.setOf
import kotlin.coroutines.Continuation
import kotlin.random.Random

class FlowBuilder(completion: Continuation<*>) : Dispatchable {
    @JvmField
    val scope: Executor2 = Executor2(completion)

    /**
     * Receives, in insertion order, each object built by the instance dispatcher.
     */
    @JvmField
    val pending = ArrayList<Any?>()

    @Suppress("UNCHECKED_CAST")
    private fun dispatchAdd(n: Int, vararg args: Any?): Any? {
        when (n % (0x3a11b7a xor SaltRegister75.seed())) {
            3951 -> {
                val value = args[0] as Long
                val action = args[1] as (Long) -> Unit
                // Queues the Long value and its callback together as one CallbackLambda; nothing
                // runs the callback here.
                pending.add(CallbackLambda(this, value, action))
                return null
            }
            3956 -> {
                val owner = args[0] as CollectorOwner
                val action =
                    args[1] as (Any?, Any?) -> Any?
                pending.add(CollectorAction(owner, this, action))
                return null
            }
            else -> return null
        }
    }

    override fun dispatch(n: Int, vararg args: Any?): Any? = dispatchAdd(n, *args)

    companion object {
        @JvmStatic
        fun dispatchStatic(n: Int, vararg args: Any?): Any? {
            when (n % (0x3a11b7a xor SaltRegister75.seed())) {
                // Turns chars into a set that keeps first-occurrence order and drops duplicates;
                // ['a', 'b', 'a'] gives {a, b}. The initial capacity uses at most 128 elements, so
                // larger arrays let the set grow as it fills.
                2 -> {
                    val source = args[0] as CharArray
                    val size = source.size
                    return when (size) {
                        0 -> emptySet<Char>()
                        1 -> setOf(source[0])
                        else -> source.toCollection(
                            LinkedHashSet<Char>(mapCapacity(source.size.coerceAtMost(128)))
                        )
                    }
                }
                // Returns the last index at or before startIndex holding any of the given chars,
                // or -1 if none does.
                3 -> {
                    val sequence = args[0] as CharSequence
                    val chars = args[1] as CharArray
                    val startIndex = args[2] as Int
                    val ignoreCase = args[3] as Boolean
                    // A single case-sensitive char in a String goes straight to
                    // String.lastIndexOf.
                    if (!ignoreCase && chars.size == 1 && sequence is String) {
                        val single = chars.single()
                        return sequence.lastIndexOf(single, startIndex)
                    }
                    // Clamps the start to the last valid index, so "banana" with 'n', start 10 and
                    // ignoreCase true scans from 5, skips 'a' and returns 4. A negative start
                    // skips the loop and returns -1.
                    var index = startIndex.coerceAtMost(sequence.lastIndex)
                    while (-1 < index) {
                        val charAtIndex = sequence[index]
                        var found = false
                        for (candidate in chars) {
                            if (candidate.equals(charAtIndex, ignoreCase)) {
                                found = true
                                break
                            }
                        }
                        if (found) return index
                        index--
                    }
                    return -1
                }
                4 -> {
                    val shorts = args[0] as ShortArray
                    val random = args[1] as Random
                    // Picks a random element; with no elements it throws NoSuchElementException
                    // instead of returning.
                    if (shorts.isEmpty()) {
                        throw NoSuchElementException(
                            CollectionOps.decodeText(
                                "",
                                (ConstantProvider485.seed() xor 0x566d).toShort(),
                                (ConstantProvider485.seed() xor 0x2989).toShort()
                            )
                        )
                    }
                    // nextInt(size) yields 0 up to size - 1, which is always a valid index.
                    return shorts[random.nextInt(shorts.size)]
                }
                5 -> {
                    // Adds transform's result for each map entry to the given collection and
                    // returns that same collection.
                    val map = args[0] as Map<*, *>
                    @Suppress("UNCHECKED_CAST")
                    val result = args[1] as MutableCollection<Any?>
                    @Suppress("UNCHECKED_CAST")
                    val transform = args[2] as (Map.Entry<*, *>) -> Any?
                    for (element in map) {
                        result.add(transform(element))
                    }
                    return result
                }
                // Returns the first array element the predicate accepts. The result is also null
                // when nothing matches or when the matching element is itself null.
                6 -> {
                    @Suppress("UNCHECKED_CAST")
                    val source = args[0] as Array<Any?>
                    @Suppress("UNCHECKED_CAST")
                    val predicate = args[1] as (Any?) -> Boolean
                    for (element in source) {
                        if (predicate(element)) return element
                    }
                    return null
                }
                else -> return null
            }
        }
    }
}
