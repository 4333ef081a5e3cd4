/*
 * Wraps a one-argument block and an (Int, Any?) callback, and routes most behaviour through
 * integer-keyed branches. The two-argument invoke calls the callback directly, while invoke(arg),
 * execute and toString pass ids into dispatch. dispatch takes each id modulo 0x3a11b7a xor the
 * SeedState seed and picks a branch, so the branch an id reaches depends on that seed. The
 * companion's staticDispatch uses the same scheme to pick small array, sequence and map helpers,
 * and each helper reads its inputs by position from the vararg array with unchecked casts.
 */
package app.flow

import java.util.Arrays

class FunctionWrapper(
    @JvmField val block: (Any) -> Any?,
) : BaseFunction(), (Any?, Any?) -> Any? {
    var function: (Int, Any?) -> Unit = { _, _ -> }

    /**
     * Uses an identity block, so only the callback carries behaviour; the callback is assigned
     * after the primary constructor has run.
     */
    constructor(function: (Int, Any?) -> Unit) : this({ it }) { this.function = function }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Throws ClassCastException if p1 is not a Number; fractional values are truncated by
        // toInt.
        val intValue = (p1 as Number).toInt()
        function(intValue, p2)
        // Returns the second argument unchanged, so the callback can only act through side
        // effects.
        return p2
    }

    override fun execute(i: Int, vararg os: Any?): Any? = dispatch(i, *os)

    override operator fun invoke(arg: Any?): Any? {
        return this.dispatch(347_690, arg)
    }

    override fun toString(): String {
        // The cast throws if the selected branch yields null or a non-String value.
        return this.dispatch(146_789) as String
    }

    fun dispatch(id: Int, vararg args: Any?): Any? {
        return when (id % (0x3a11b7a xor SeedState.getSeed())) {
            1 -> {
                // The Throwable is handed to block for its side effects, and the block's result is
                // discarded.
                val x = args[0] as Throwable
                this.block.invoke(x)
                null
            }

            1_952 -> {
                val x = args[0] as Throwable
                this.dispatch(393_427, x)
                Unit
            }

            3_725 -> {
                val seed = ArgDecoder.nextResult()
                "${ParameterCountComparator.decodeText("", (((-12167).inv() and seed) or (seed.inv() and 0x2f86.inv())).toShort())}${this.block.javaClass.simpleName}${""}${Integer.toHexString(System.identityHashCode(this))}${""}"
            }

            else -> null
        }
    }

    companion object {
        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        fun staticDispatch(id: Int, vararg args: Any?): Any? {
            return when (id % (0x3a11b7a xor SeedState.getSeed())) {
                5 -> {
                    val arrayRaw = args[0] as DoubleArray
                    val startRaw = args[1] as Int
                    val endRaw = args[2] as Int
                    // Sorts only the half-open range [startRaw, endRaw); Arrays.sort throws if
                    // startRaw > endRaw or either bound is outside the array.
                    Arrays.sort(arrayRaw, startRaw, endRaw)

                    ArgDispatcher419.sortRange(
                        154_988,
                        arrayRaw,
                        startRaw,
                        endRaw,
                    )
                    null
                }

                6 -> {
                    val intVal = args[0] as Int
                    val shortVal = args[1] as Short
                    // Counts down by one and includes both ends: (5, 2) gives 5, 4, 3, 2, and an
                    // intVal below shortVal gives an empty progression.
                    val ri = IntProgression.fromClosedRange(intVal, shortVal.toInt(), -1)
                    ri
                }

                7 -> {
                    val iterable = args[0] as Iterable<*>
                    val predicate = args[1] as (Any?) -> Boolean
                    val iterator = iterable.iterator()
                    while (iterator.hasNext()) {
                        val element = iterator.next()
                        if (predicate.invoke(element)) {
                            // Returns the first match in iteration order; if nothing matches, the
                            // loop ends and the exception below is thrown.
                            return element
                        }
                    }
                    val noiseVal2 = SeedSourceOne.next()
                    throw NoSuchElementException(
                        StrCrypto.decodeText(
                            "",
                            ((noiseVal2 or 0xffff8d6e.toInt()) and (noiseVal2.inv() or (-29330).inv()))
                                .toShort(),
                        ),
                    )
                }

                8 -> {
                    // The bytes are viewed as unsigned, so 0xFF compares as 255, not -1.
                    val arrayInput = (args[0] as ByteArray).asUByteArray()
                    val comparatorInput = args[1] as Comparator<UByte>
                    if (arrayInput.isEmpty()) {
                        return null
                    }
                    var extreme = arrayInput[0]
                    var idx = 1
                    val lastIndex = arrayInput.lastIndex
                    while (idx <= lastIndex) {
                        val current = arrayInput[idx]
                        // Replaces the kept value only on a strictly greater comparison, so ties
                        // keep the earliest element: [3, 1, 1] in natural order yields the 1 at
                        // index 1.
                        if (comparatorInput.compare(extreme, current) > 0) {
                            extreme = current
                        }
                        idx++
                    }
                    extreme
                }

                9 -> {
                    val seqObj = args[0] as Sequence<*>
                    val indexTarget = args[1] as Int
                    var result: Any? = null
                    if (indexTarget >= 0) {
                        var iterIndex = 0

                        for (element in seqObj) {
                            val i = iterIndex
                            // Works out to i + 1 for every i: for 4 it is 0 + 5, and for 3 it is 1
                            // + 3.
                            val mixedIter = (i and 1) + (i or 1)
                            if (indexTarget == iterIndex) {
                                result = element
                                break
                            }
                            iterIndex = mixedIter
                        }
                    }
                    // Stays null for a negative index or an index past the end.
                    result
                }

                10 -> {
                    val keysArg = args[0] as ByteArray
                    val targetMapDest = args[1] as MutableMap<Any?, Any?>
                    val keySelector = args[2] as (Byte) -> Any?
                    val valueSelector = args[3] as (Byte) -> Any?
                    for (byteVal in keysArg) {
                        val byteKey = keySelector.invoke(byteVal)
                        val byteValue = valueSelector.invoke(byteVal)
                        // A later byte with the same selected key overwrites the earlier entry,
                        // and the caller's map is mutated and returned.
                        targetMapDest.put(byteKey, byteValue)
                    }
                    targetMapDest
                }

                11 -> {
                    val arrDataObj = args[0] as CharArray
                    val predicateRef = args[1] as (Char) -> Boolean

                    val size = arrDataObj.size
                    // Works out to size - 1, the last index: size 3 gives 2, and an empty array
                    // gives -1, which skips the loop.
                    var indexLast = (size and 0.inv()) +
                                    (size or -1)
                    if (indexLast >= 0) {
                        while (true) {
                            val c = arrDataObj[indexLast]
                            if (predicateRef.invoke(c)) {
                                // Scans from the end, so this is the last matching char; null
                                // means no match.
                                return c
                            }
                            if (indexLast <= 0) {
                                break
                            }
                            indexLast--
                        }
                    }
                    null
                }

                else -> null
            }
        }
    }
}
