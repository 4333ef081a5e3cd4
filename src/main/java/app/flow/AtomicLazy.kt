/*
 * Wraps an initializer in a Lazy that may run it on several threads at once but publishes only one
 * result. The shared Holder marker in _value means "not yet set"; a compare-and-set through the
 * static updater moves it to the computed value exactly once. After that, every read returns the
 * stored value without locking.
 */
package app.flow

import java.io.Serializable

class AtomicLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    companion object {
        @JvmField
        val valueUpdater =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(
                AtomicLazy::class.java,
                Any::class.java,
                StringCipher.decode("", (CipherSeed.current() xor 0x10de).toShort())
            )
    }

    @Volatile
    @JvmField
    var initializer: (() -> T)? = initializer
    @Volatile
    @JvmField
    var _value: Any? = Holder

    @JvmField
    val uninitializedMarker: Any = Holder

    /**
     * Threads that lose the race discard their own result and fall through to return the winner's
     * value.
     */
    override val value: T
        @Suppress("UNCHECKED_CAST")
        get() {
            val current = _value
            if (current !== Holder) {
                return current as T
            }
            val initializerValue = initializer
            if (initializerValue != null) {
                val newValue = initializerValue()
                // Only the caller whose compare-and-set wins publishes its value and releases the initializer.
                if (valueUpdater.compareAndSet(this, Holder, newValue)) {
                    initializer = null
                    return newValue
                }
            }
            // Reached when the initializer was already cleared or this caller lost the race;
            // either way the winner has stored a value, because _value is set before initializer
            // is nulled.
            return _value as T
        }

    /**
     * Once true this stays true, because no code moves _value back to Holder.
     */
    override fun isInitialized(): Boolean = _value !== Holder

    override fun toString(): String {
        // Only reads value when already set, so printing never runs the initializer.
        if (isInitialized()) {
            return value.toString()
        }
        val seed = TextSeed.current()
        return TextCipher.decode("", (27673 and seed or (seed.inv() and 0x6c19.inv())).toShort())
    }
}
