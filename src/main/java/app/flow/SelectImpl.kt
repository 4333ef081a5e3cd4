package app.flow

// Written from its caller (LazyHolder), which only holds one and hands it back: it declares no members.
interface SelectImpl
