package app.flow

// The lock type that SuspendMutex stands for: tryLock, lock and unlock by owner.
interface SuspendLock
