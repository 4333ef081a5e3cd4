/*
 * Supplies a new iterator over the wrapped IntArray each time it is invoked.
 */
package app.flow

class IntArrayIteratorProvider(private val values: IntArray): Function0<Iterator<Int>> {
    override fun invoke(): Iterator<Int> {
        return values.iterator()
    }
}
