package app.flow

import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray

// A semaphore's queue segment: a fixed run of waiter slots in a linked list of segments. Once every
// slot is cleaned and no pointer holds the segment, it unlinks itself unless it is the tail.
class Segment(@JvmField val id: Long, prev: Segment?, pointers: Int) {

    @JvmField
    val slots: AtomicReferenceArray<Any?> = AtomicReferenceArray(SEGMENT_SIZE)

    // Cleaned slots in the low bits, pointers to this segment above POINTERS_SHIFT (ResumeCounters.counter).
    @Volatile
    @JvmField
    var cleanedAndPointers: Int = pointers shl POINTERS_SHIFT

    @JvmField
    val next: AtomicReference<Segment?> = AtomicReference(null)

    @JvmField
    val prev: AtomicReference<Segment?> = AtomicReference(prev)

    val numberOfSlots: Int get() = SEGMENT_SIZE

    val isTail: Boolean get() = next.get() == null

    val removed: Boolean get() = cleanedAndPointers == numberOfSlots && !isTail

    // Links the nearest live neighbours to each other, skipping this segment and removed ones.
    fun remove() {
        if (isTail) return
        while (true) {
            var left = prev.get()
            while (left != null && left.removed) left = left.prev.get()
            var right = next.get()!!
            while (right.removed) right = right.next.get()!!
            right.prev.updateAndGet { if (it == null) null else left }
            if (left != null) left.next.set(right)
            if (right.removed && !right.isTail) continue
            if (left != null && left.removed) continue
            return
        }
    }

    fun invoke(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> isTail
        5 -> remove()
        9 -> numberOfSlots
        else -> null
    }

    companion object {
        const val SEGMENT_SIZE = 16
        const val POINTERS_SHIFT = 16
    }
}
