package app.flow

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Field updater over a semaphore Segment's count of cleaned slots and pointers.
object ResumeCounters {
    @JvmField
    val counter: AtomicIntegerFieldUpdater<Segment> =
        AtomicIntegerFieldUpdater.newUpdater(Segment::class.java, "cleanedAndPointers")
}
