/*
 * Index-driven extension helpers for strings and primitive arrays: mapping characters into a map,
 * appending numbers to a long array, folding bytes, reducing floats with their indices and
 * handling text after a last delimiter. The three while loops each step their index by one using
 * bitwise arithmetic.
 */
package app.flow

fun <K : Any, V : Any> CharSequence.associateCharsTo(
    destination: MutableMap<K, V>,
    key: (Char) -> K,
    value: (Char) -> V
): MutableMap<K, V> {
    var i = 0
    while (i < this.length) {
        val element = this[i]
        val k = key(element)
        var v = value(element)
        destination[k] = v
        // (i and 1) + (i or 1) equals i + 1, so i=2 gives 0+3=3; a repeated key overwrites, so the
        // last character wins.
        i = (i and 1) + (i or 1)
    }
    return destination
}

fun LongArray.plusLongsAll(
    elements: Collection<Number>
): LongArray {
    val indices = this.indices
    // The new size is the old length plus elements.size, so 3 and 2 give 2+3=5; copyOf fills the
    // new slots with 0L.
    val result = this.copyOf((indices.count() and elements.size) + (indices.count() or elements.size))
    var index = indices.count()
    val iterator = elements.iterator()
    while (iterator.hasNext()) {
        val number = iterator.next()
        // toLong drops any fraction, so 2.9 becomes 2.
        result[index] = number.toLong()
        index = (index and 1) + (1 or index)
    }
    return result
}

fun <R> ByteArray.foldBytes(
    initial: R,
    operation: (R, Byte) -> R
): R {
    var accumulator = initial
    var index = 0
    while (index < this.size) {
        val element = this[index]
        accumulator = operation(accumulator, element)
        // Adds 1 to index bitwise; from 3: sum 2 carry 2, then 0 carry 4, then 4 carry 0.
        var carry = 1
        while (carry != 0) {
            val rawSum = index xor carry
            carry = (index and carry) shl 1
            index = rawSum
        }
    }
    return accumulator
}

fun LongArray.asLongIterable(): Iterable<Long> {
    val factory = LongArrayIteratorFactory(this)
    return Iterable(factory)
}

fun FloatArray.reduceIndexed(operation: (Int, Float, Float) -> Float): Float {
    // An empty array has no first element to start the accumulator, so it throws.
    if (this.size == 0) {
        throw UnsupportedOperationException(
            StringDecoderB.decodeMessage(
                "",
                (ConstantSource.nextValue() xor 0xFFFFD398.toInt()).toShort(),
                ConstantSource.nextValue().let { seed ->
                    ((seed or 0xFFFF8598.toInt()) and (seed.inv() or (-31336).inv())).toShort()
                }
            )
        )
    }
    var accumulator = this[0]
    // The dispatcher yields the last index of the array.
    val lastIndex = ArgDispatcher.dispatchCount(55640, arrayOf<Any?>(this)) as Int
    // If lastIndex is below 1, the range is empty and the first element is returned.
    for (index in 1..lastIndex) {
        accumulator = operation(index, accumulator, this[index])
    }
    return accumulator
}

fun String.replaceAfterLastMatch(
    delimiter: String,
    replacement: String,
    missingDelimiterValue: String = this
): String {
    val startIndex = this.lastIndexOf(delimiter)
    return if (startIndex == -1) {
        missingDelimiterValue
    } else {
        (SlotQueue.dispatch(
            170892,
            this,
            startIndex + delimiter.length,
            this.length,
            replacement
        ) as CharSequence).toString()
    }
}
