/*
 * Tracks an optional absolute deadline in System.nanoTime terms and a relative timeout in
 * nanoseconds, held in public fields. Setters return the same instance for chaining.
 * deadlineNanoTime() throws IllegalStateException unless a deadline was set. throwIfReached checks
 * thread interruption first, then whether the deadline has passed. NoTimeout, shared as NONE,
 * ignores the setters and never throws.
 */
package sdk.pendo.io.timeout

import app.flow.CharCodec
import app.flow.CharReader
import app.flow.MainSeed
import app.flow.MessageDecoder
import app.flow.MessageSeed
import app.flow.PairKeyDecoder
import app.flow.StateSeed
import app.flow.TextDecoder
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

open class Timeout {

    @JvmField
    var hasDeadline: Boolean = false

    /**
     * Meaningful only while hasDeadline is true.
     */
    @JvmField
    var deadlineNanoTime: Long = 0

    /**
     * Zero means no timeout.
     */
    @JvmField
    var timeoutNanos: Long = 0

    /**
     * deadlineNanoTime keeps its old value but is ignored until set again.
     */
    open fun clearDeadline(): Timeout {
        hasDeadline = false
        return this
    }

    open fun setDeadline(deadlineNanoTime: Long) = apply {
        hasDeadline = true
        this.deadlineNanoTime = deadlineNanoTime
    }

    open fun setTimeout(timeout: Long, unit: TimeUnit): Timeout {
        // A negative value fails with IllegalArgumentException whose message ends with that value;
        // zero has the same effect as clearTimeout.
        require(timeout >= 0L) {
            MessageDecoder.decode("", (MessageSeed.seed() xor 0x7ed7).toShort()) + timeout
        }
        // TimeUnit.toNanos saturates at Long.MAX_VALUE instead of overflowing.
        timeoutNanos = unit.toNanos(timeout)
        return this
    }

    open fun clearTimeout(): Timeout {
        timeoutNanos = 0L
        return this
    }

    open fun deadlineNanoTime(): Long {
        check(hasDeadline) {
            // The message is only decoded when the check fails.
            val key = (StateSeed.seed() xor -2578).toShort()
            val codes = IntArray("".length)
            val reader = CharReader("")
            var count = 0
            while (reader.hasNext()) {
                val code = reader.next()
                val charClass = CharCodec.of(code)
                // Each character is lowered by its position XORed with the key.
                codes[count] = charClass.encode(charClass.decode(code) - (count xor key.toInt()))
                count++
            }
            String(codes, 0, count)
        }
        return deadlineNanoTime
    }

    open fun hasDeadline(): Boolean = hasDeadline

    @Throws(InterruptedIOException::class)
    open fun throwIfReached() {
        if (Thread.currentThread().isInterrupted) {
            throw InterruptedIOException(TextDecoder.decode("", (MainSeed.seed() xor 0x1aa4).toShort()))
        }
        // Subtracting before comparing keeps the test correct across nanoTime wraparound; a
        // deadline equal to now counts as reached.
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0L) {
            throw InterruptedIOException(
                PairKeyDecoder.decode(
                    "",
                    (MainSeed.seed() xor 0x4b54).toShort(),
                    (MainSeed.seed() xor 0x2b1f).toShort()
                )
            )
        }
    }

    open fun timeoutNanos(): Long = timeoutNanos

    class NoTimeout : Timeout() {

        /**
         * Leaves the fields untouched.
         */
        override fun setDeadline(deadlineNanoTime: Long): Timeout = this

        override fun setTimeout(timeout: Long, unit: TimeUnit): Timeout = this

        /**
         * Never throws, even for an interrupted thread.
         */
        override fun throwIfReached() = Unit

    }

    companion object {
        @JvmField
        val NONE: Timeout = NoTimeout()
    }

}
