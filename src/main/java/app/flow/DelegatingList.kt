/*
 * Presents an entry-set view over an IntBox delegate in which every collection method calls one
 * integer-keyed invoke, which reduces the key by remainder against a divisor derived from
 * SeedState.seed() and then picks a branch. Branches forward to the delegate, throw for adding, or
 * fall through to AbstractEntrySet's invoke. The companion's staticDispatch uses the same
 * reduction to select small array and collection helpers, returning null for any unmatched
 * remainder.
 */
package app.flow

import java.io.IOException

/**
 * Entry-set view backed by [delegate]. Adding entries is unsupported.
 */
class DelegatingList(@JvmField val delegate: IntBox) : AbstractEntrySet<Any?>() {

    /** Dispatches on [h] reduced modulo the seeded divisor. */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(h: Int, vararg args: Any?): Any? {
        // The divisor is recomputed from the seed on every call, so the branch a key reaches
        // depends on SeedState at call time. A negative h gives a negative remainder and so lands
        // in the else branch.
        val r = h.rem(0x3a11b7a.xor(SeedState.seed()))
        return when(r) {
            // The delegate's result is cast to Boolean, so any other result type throws
            // ClassCastException.
            1 -> delegate.invoke(0x44e2f, args[0] as Map.Entry<*, *>) as Boolean
            2 -> delegate.invoke(0x23e66, args[0] as Map.Entry<*, *>) as Boolean
            3 -> delegate.size
            525 -> {
                // The argument is cast first, so a wrong argument type fails with
                // ClassCastException before the unsupported-operation error.
                args[0] as Map.Entry<*, *>
                throw UnsupportedOperationException()
            }
            528 -> {
                args[0] as Collection<*>
                throw UnsupportedOperationException()
            }
            825 -> {
                // This branch yields null because clearing has no result, and clear() discards it.
                delegate.clear()
                null
            }
            891 -> delegate.invoke(0x38460, args[0] as Collection<*>) as Boolean
            2017 -> delegate.isEmpty()
            2097 -> delegate.invoke(0x2ab0e)
            3186 -> {
                val elements = args[0] as Collection<Any?>
                // This delegate call runs before the inherited removal, and its result is
                // discarded.
                delegate.invoke(0x5942b)
                super.removeAll(elements)
            }
            3264 -> {
                val elements = args[0] as Collection<Any?>
                delegate.invoke(0x9b3f)
                super.retainAll(elements)
            }
            else -> super.invoke(r, *args)
        }
    }

    /**
     * Each override passes a fixed key and casts whatever branch its remainder selects.
     */
    override fun add(element: Any?): Boolean = invoke(0x3b4fb, element) as Boolean

    override fun addAll(elements: Collection<Any?>): Boolean = invoke(0x4503a, elements) as Boolean

    override fun clear() {
        invoke(0x460e9)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean = invoke(0x28f77, elements) as Boolean

    override fun retainAll(elements: Collection<Any?>): Boolean = invoke(0x4c794, elements) as Boolean

    override fun removeAll(elements: Collection<Any?>): Boolean = invoke(0x4c746, elements) as Boolean

    override val size: Int get() = invoke(0x3c277) as Int

    override fun isEmpty(): Boolean = invoke(0x10041) as Boolean

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): MutableIterator<Any?> = invoke(0x18c47) as MutableIterator<Any?>

    companion object {
        /** Dispatches on [h] reduced modulo the seeded divisor. */
        @JvmStatic
        @Throws(IOException::class)
        @Suppress("UNCHECKED_CAST")
        fun staticDispatch(h: Int, vararg args: Any?): Any? {
            val r = h.rem(0x3a11b7a.xor(SeedState.seed()))
            return when(r) {
                5 -> {
                    val first = args[0] as Comparable<*>
                    val second = args[1] as Comparable<*>
                    val third = args[2] as Comparable<*>
                    // The second and third values are combined first, and that result is then
                    // combined with the first value.
                    AnnotationConstants.staticDispatch(
                        0xc9d3,
                        first,
                        AnnotationConstants.staticDispatch(0xc9d3, second, third) as Comparable<*>
                    ) as Comparable<*>
                }
                6 -> {
                    val collection = args[0] as Collection<*>
                    val bytes = ByteArray(collection.size)
                    var index = 0
                    for (element in collection) {
                        // toByte keeps only the low 8 bits, so 300 becomes 44, and a non-Number
                        // element throws ClassCastException.
                        bytes[index++] = (element as Number).toByte()
                    }
                    bytes
                }
                7 -> {
                    val builder = args[0] as StringBuilder
                    builder.append(System.lineSeparator())
                    builder
                }
                // Returns null for an empty array.
                8 -> (args[0] as LongArray).minOrNull()
                9 -> {
                    val array = args[0] as ShortArray
                    val destination = args[1] as MutableCollection<Any?>
                    val predicate = args[2] as (Int, Short) -> Boolean
                    var index = 0
                    for (element in array) {
                        // The index counts every element, not only the kept ones, and the same
                        // destination is returned.
                        if (predicate(index++, element)) {
                            destination.add(element)
                        }
                    }
                    destination
                }
                // The UShort values are summed as a UInt and then reinterpreted as an Int, so
                // 65535 plus 1 gives 65536.
                10 -> (args[0] as Iterable<UShort>).sum().toInt()
                11 -> {
                    val array = args[0] as ShortArray
                    val predicate = args[1] as (Short) -> Boolean
                    // Keeps the trailing elements that match the predicate.
                    for (lastIndex in array.lastIndex downTo 0) {
                        if (!predicate(array[lastIndex])) {
                            val count = lastIndex + 1
                            if (count < 0) {
                                val prefix = TextCipher.decode("", (CipherSeed.seed() xor 0xffff9efd.toInt()).toShort())
                                val seed = CipherSeed.seed()
                                val message = prefix + count + TextCodec.decode("", (((-3679).inv() and seed) or (seed.inv() and 0xe5e.inv())).toShort())
                                throw IllegalArgumentException(message)
                            }
                            return array.takeLast((array.size - count).coerceAtLeast(0))
                        }
                    }
                    // This is reached only when every element matches, including an empty array,
                    // which yields an empty list.
                    array.toList()
                }
                else -> null
            }
        }
    }
}
