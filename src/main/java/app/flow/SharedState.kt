package app.flow

// Written from its caller (SleepLoopThread), which only keeps it as its source: it declares no members.
interface SharedState
