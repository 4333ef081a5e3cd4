package app.flow

// Written from its caller (BlockingEventLoop): the event loop that a blocked thread runs while it waits.
interface EventParent
