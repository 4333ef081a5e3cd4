/*
 * Extends ProducerFlow with static helpers selected by the remainder of an id, in the same way as
 * ArrayOps6. handleDispatch either runs the parent's dispatch 337792 for a producer scope and then
 * requires that scope to be closed for send, or rebuilds the flow around block2 with a new
 * context, capacity and overflow policy. Other ids go to the parent as reduced values.
 * scaledValueModulo loads a class and a static method whose names are decoded at run time, and
 * maps the Double that the method returns into a given bound.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ProducerFlow2<T>(
    @JvmField val block2: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ProducerFlow<T>(block2, context, capacity, onBufferOverflow) {
    companion object {
        /**
         * Looks up a static no-arg method returning Double by reflection, scales its result by 100
         * and reduces it modulo [bound]; yields 0 on any failure.
         */
        @JvmStatic
        fun scaledValueModulo(bound: Int): Int {
            // If Class.forName fails on the decoded name, the result is 0 before any method-name
            // decoding runs.
            val className = ObscuredText.reveal("", (NameKeyBox.value() xor 0xffffaadf.toInt()).toShort())
            val target = try {
                Class.forName(className)
            } catch (e: Exception) {
                return 0
            }
            // decode the method name
            val methodKey = (MethodKeyBox.value() xor 0xffffe408.toInt()).toShort()
            val codePoints = IntArray("".length)
            val cursor = CharReader("")
            var count = 0
            while (cursor.hasNext()) {
                val codePoint = cursor.next()
                val shifter = CharCodec.of(codePoint)
                // Each code point's CharCodec offset is lowered by methodKey xor its position, so
                // the same character can decode differently at different positions.
                codePoints[count] = shifter.fromOffset(shifter.toOffset(codePoint) - (methodKey.toInt() xor count))
                count++
            }
            val methodName = String(codePoints, 0, count)
            return try {
                ((target.getDeclaredMethod(methodName).invoke(null) as Double) * 100.0).toInt() % bound
            } catch (e: Exception) {
                0
            }
        }

        @JvmStatic
        fun utilityDispatch(id: Int, vararg args: Any?): Any? {
            return when (id % (0x3a11b7a xor SeedBox42.value())) {
                19 -> {
                    val chars = args[0] as CharArray
                    val operation = args[1] as (Int, Char, Char) -> Char
                    if (chars.isEmpty()) {
                        null
                    } else {
                        var accumulator = chars[0]
                        // The loop starts at index 1 with the first char as accumulator, so a
                        // one-char array returns that char without calling operation.
                        for (index in 1..chars.lastIndex) {
                            accumulator = operation.invoke(index, accumulator, chars[index])
                        }
                        accumulator
                    }
                }

                20 -> {
                    val text = args[0] as CharSequence
                    val predicate = args[1] as (Char) -> Boolean
                    text.count { predicate.invoke(it) }
                }

                21 -> {
                    val text = args[0] as CharSequence
                    val delimiters = args[1] as CharArray
                    val ignoreCase = args[2] as Boolean
                    val limit = args[3] as Int
                    if (delimiters.size == 1) {
                        text.split(delimiters[0].toString(), ignoreCase = ignoreCase, limit = limit)
                    } else {
                        // With several delimiters the text is cut at the IntRanges this dispatcher
                        // yields, giving one substring per range.
                        val ranges = (RangeSequenceDispatcher.dispatch(
                            325932, text, delimiters, 0, ignoreCase, limit, 2, null
                        ) as Sequence<*>).asIterable()
                        val parts = ArrayList<String>(if (ranges is Collection<*>) ranges.size else 10)
                        for (range in ranges) {
                            parts.add(text.substring(range as IntRange) as String)
                        }
                        parts
                    }
                }

                23 -> {
                    val flags = args[0] as BooleanArray
                    val elements = args[1] as Collection<Boolean>
                    // Returns a new BooleanArray holding flags followed by elements; neither input
                    // is modified.
                    flags + elements
                }

                24 -> {
                    val flags = args[0] as BooleanArray
                    val initial = args[1]
                    val operation = args[2] as (Any?, Boolean) -> Any?
                    flags.fold(initial) { acc, flag -> operation.invoke(acc, flag) }
                }

                25 -> {
                    val bytes = args[0] as ByteArray
                    val others = args[1] as Array<*>
                    // Pairs stop at the shorter input, so extra bytes or elements are dropped.
                    bytes.zip(others)
                }

                else -> null
            }
        }
    }

    override fun dispatch(id: Int, vararg args: Any?): Any? {
        return handleDispatch(id, args)
    }

    private fun handleDispatch(id: Int, args: Array<out Any?>): Any? {
        // Only this remainder reaches the parent in the else branch; because it is smaller in size
        // than the divisor, a second reduction by the same divisor leaves it unchanged.
        val reduced = id % (0x3a11b7a xor SeedBox42.value())
        return when (reduced) {
            2 -> {
                val p = args[0] as ProducerScope<*>
                val continuation = args[1] as Continuation<Unit>
                // Suspends until the parent's dispatch 337792 finishes with scope p, then checks
                // the scope; if it is still open, an IllegalStateException is thrown.
                val collectAndCheck: suspend () -> Unit = {
                    suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                        super@ProducerFlow2.dispatch(337792, p, cont)
                    }
                    // the scope has to be closed for send once the block has finished
                    if (!p.isClosedForSend) {
                        throw IllegalStateException(
                            HiddenText.decode("", (MessageKeyBox.value() xor 0xffffe30d.toInt()).toShort())
                        )
                    }
                }
                // Runs the lambda on the caller's thread with continuation as its completion. It
                // returns the suspension marker if it suspends, or Unit if it finishes at once.
                collectAndCheck.startCoroutineUninterceptedOrReturn(continuation)
            }

            3 -> {
                val a1 = args[0] as CoroutineContext
                val a2 = args[1] as Int
                val a3 = args[2] as BufferOverflow
                // The copy keeps block2, so only the context, capacity and overflow policy change.
                ProducerFlow2(block2, a1, a2, a3)
            }

            else ->
                super@ProducerFlow2.dispatch(reduced, *args)
        }
    }

}
