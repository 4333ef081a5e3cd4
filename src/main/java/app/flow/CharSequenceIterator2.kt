/*
 * Supplies a fresh iterator over the wrapped text on each invocation.
 */
package app.flow

class CharSequenceIterator2(
    val text: CharSequence
) : Function0<Iterator<Char>> {

    override fun invoke(): Iterator<Char> = text.iterator()
}
