/*
 * Reads one JVM system property, under a name rebuilt from code points, once on first access of
 * this object, and exposes it as propertyValue.
 */
package app.flow

object SystemPropertyHolder {
    @JvmField
    val propertyValue: String

    init {
        // Builds the property name from encoded data before the lookup
        val key = (PropertyKey.get() xor 0xffff95f2.toInt()).toShort()
        val decoded = IntArray("".length)
        val reader = CharReader("")
        var index = 0
        while (reader.hasNext()) {
            val codePoint = reader.next()
            val codec = CharCodec.forCodePoint(codePoint)
            decoded[index] = codec.encode(key + index + codec.decode(codePoint))
            index++
        }
        // The !! makes initialization fail with NullPointerException when the property is unset.
        propertyValue = System.getProperty(String(decoded, 0, index))!!
    }
}
