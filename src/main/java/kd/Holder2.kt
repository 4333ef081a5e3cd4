package kd

// Written from its caller (SequenceBuilder.getOrCreateChild): the id of a child object of a JSON
// builder; its text is the key the child is stored under.
interface Holder2
