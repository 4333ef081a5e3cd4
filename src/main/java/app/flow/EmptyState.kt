package app.flow

// A mutex state without waiters: locked holds the owner, or MutexKt's LOCKED/UNLOCKED marker.
class EmptyState(@JvmField val locked: Any)
