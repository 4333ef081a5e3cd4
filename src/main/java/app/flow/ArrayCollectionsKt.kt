package app.flow

/**
 * Adds the elements of each char's mapped iterable to the collection.
 */
fun <R, C : MutableCollection<in R>> CharArray.addMappedChars(collection: C, transform: (Char) -> Iterable<R>): C {
    forEach { c -> collection.addAll(transform(c)) }
    return collection
}

/**
 * Reduces an int array using the given operation; throws if the array is empty.
 */
fun IntArray.reduceInts(operation: (Int, Int) -> Int): Int {
    if (isEmpty()) {
        // Decodes the exception message at runtime.
        val shift = (SeedState.getSeed() xor 0xb4a).toShort()
        val offset = (SeedState.getSeed() xor 0x17b8).toShort()
        val encoded = ""
        val codePoints = IntArray(encoded.length)
        val iterator = CharReader(encoded)
        var count = 0
        while (iterator.hasNext()) {
            val codePoint = iterator.nextCodePoint()
            val codec = CharCodec.forCodePoint(codePoint)
            codePoints[count] = codec.encode(codec.decode(codePoint) - (shift + count) + offset)
            count++
        }
        throw UnsupportedOperationException(String(codePoints, 0, count))
    }
    var acc: Int = get(0)
    for (i in 1..lastIndex) {
        acc = operation(acc, get(i))
    }
    return acc
}

/**
 * Checks if the sequence is not empty.
 */
fun CharSequence.isNotEmpty(): Boolean {
    return this.length != 0
}

/**
 * Creates a union of this array and the given iterable.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Array<out T>.unionWithArray(other: Iterable<T>): Set<T> {
    val set = FlowForwarder.dispatchUtil(186784, arrayOf<Any?>(this)) as MutableSet<T>
    set.addAll(other)
    return set
}

/**
 * Concatenates two DoubleArrays without boxing.
 */
fun DoubleArray.concatDoubles(other: DoubleArray): DoubleArray {
    val size1 = this.size
    val size2 = other.size
    val result = copyOf(size1 + size2)
    System.arraycopy(other, 0, result, size1, size2)
    return result
}
