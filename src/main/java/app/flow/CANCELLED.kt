package app.flow

// Marks a semaphore Segment slot whose waiter was cancelled (kotlinx.coroutines.sync keeps its own
// CANCELLED symbol private to its file, so it can't be reached from here).
object CANCELLED
