/*
 * Computes a value on first read by running the initializer, caches it and drops the initializer;
 * a marker object tells "not yet computed" apart from a stored null.
 */
package app.flow

import java.io.Serializable

class DeferredValue<T>(initializer: () -> T) : Lazy<T>, Serializable {

    @JvmField
    var initializer: (() -> T)? = initializer

    // Marker used to indicate that stored has not been computed yet
    @JvmField
    var stored: Any? = Holder.marker

    override val value: T
        get() {
            if (stored === Holder.marker) {
                stored = initializer!!()
                // Clearing the initializer releases whatever it captured; later reads skip it
                // because stored no longer holds the marker.
                initializer = null
            }
            return stored as T
        }

    override fun isInitialized(): Boolean = stored !== Holder.marker

    /**
     * Reading value here never runs the initializer, since isInitialized is checked first.
     */
    override fun toString(): String =
        if (isInitialized()) value.toString()
        else StringDecoder.decode("", (KeySource.key() xor 0x2ebb).toShort())
}
