/*
 * Holds an optional close cause and turns it into a throwable that is never null: the stored cause
 * itself, or else a ClosedSendChannelException with a decoded message. The companion's
 * collectionHelper uses the same remainder-based dispatch for list and range helpers. These
 * helpers slice a char array range into a list, wrap a non-empty object array, return an int
 * array's index range and test whether an iterable has any element.
 */
package app.flow

import flow.ArrayChecks

import kotlinx.coroutines.channels.ClosedSendChannelException

class ClosedCause(@JvmField val cause: Throwable?) {

    private fun dispatchCause(function: Int, vararg args: Any?): Any? {
        return when (function % (0x3a11b7a xor ConstantsA.getSeed())) {
            // The message key is the ConstantsA seed xor a constant, truncated to a Short.
            1 -> cause ?: ClosedSendChannelException(
                ArrayChecker.decode(
                    "",
                    (ConstantsA.getSeed() xor 0x264b).toShort(),
                )
            )

            else -> null
        }
    }

    fun dispatch(function: Int, vararg args: Any?): Any? {
        return dispatchCause(function, *args)
    }

    companion object {

        @JvmStatic
        fun collectionHelper(function: Int, vararg args: Any?): Any? {
            return when (function % (0x3a11b7a xor ConstantsA.getSeed())) {
                3 -> {
                    val chars = args[0] as CharArray
                    val range = args[1] as IntRange
                    // An empty range returns early, so no slice is requested. Otherwise the
                    // inclusive IntRange becomes a one-past-end bound: 2..4 passes 2 and 5.
                    if (range.isEmpty()) {
                        emptyList()
                    } else {
                        (
                            CharArrayOps.dispatch(
                                19872,
                                chars,
                                range.first,
                                range.last + 1,
                            ) as CharArray
                        ).asList()
                    }
                }

                4 -> {
                    val array = args[0] as Array<Any>
                    if (array.isEmpty()) {
                        emptyList()
                    } else {
                        // The cast widens the element type to fit the ArrayChecks constructor.
                        ArrayChecks(array as Array<Any?>)
                    }
                }

                5 -> (args[0] as IntArray).indices
                6 -> {
                    val iterable = args[0] as Iterable<*>
                    // A Collection answers through its size, so no iterator is created.
                    if (iterable is Collection<*>) iterable.isNotEmpty() else iterable.iterator().hasNext()
                }

                else -> null
            }
        }
    }
}
