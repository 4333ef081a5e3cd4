package app.flow

// Written from its caller (ReplyHandler): the host whose reply Messenger the handler reads by reflection,
// under a hidden class and field name; the handler calls no member of it.
interface RemoteService
