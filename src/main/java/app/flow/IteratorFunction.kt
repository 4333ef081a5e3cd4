/*
 * Singleton one-argument function that returns an iterator over any iterable, with its reference
 * name and signature strings computed once, when the object initialises, by the private helpers
 * below.
 */
package app.flow

object IteratorFunction : FunctionReferenceBase(
    1,
    Iterable::class.java,
    referenceName(),
    referenceSignature(),
    0
), Function1<Iterable<*>, Any?> {

    override fun invoke(iterable: Iterable<*>): Iterator<*> {
        return iterable.iterator()
    }
}

private fun referenceName(): String {
    val seedA = u41du5d9.ρ()
    val seedB = u41du5d9.ρ()
    return u909.___13(
        "",
        (((-13771).inv() and seedA) or (seedA.inv() and 0x35ca.inv())).toShort(),
        ((seedB or 0xffffca8e.toInt()) and (seedB.inv() or (-13682).inv())).toShort()
    )
}

private fun referenceSignature(): String {
    val seed = _u485u429.ρ()
    // Equals the seed XOR 0x252a, truncated to Short.
    val key = ((seed or 0x252a) and (seed.inv() or 9514.inv())).toShort()
    val codePoints = IntArray("".length)
    val reader = u4e4du4e49("")
    var index = 0
    while (reader.亲י()) {
        val codePoint = reader.кי()
        val decoder = u4e4cu5d9.Щ(codePoint)
        codePoints[index] = decoder.Эי(decoder.乌י(codePoint) - (key + key + index))
        // Adds one, because (i and 1) + (i or 1) equals i + 1, so 0 becomes 1 and 1 becomes 2.
        index = (index and 1) + (index or 1)
    }
    return String(codePoints, 0, index)
}
