package app.flow

/**
 * An iterator that wraps a map entry iterator and exposes only the entry keys.
 *
 * @param K The key type of the map.
 * @param V The value type of the map.
 * @param iterator The underlying iterator over map entries.
 */
internal class KeyIterator<K, V>(
    val iterator: Iterator<Map.Entry<K, V>>
) : Iterator<K> {
    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): K {
        return iterator.next().key
    }
}
