package kd

// Written from its implementor (SequenceBuilder): a value kept as a JSON object, whose text is that
// object's JSON.
interface JsonBacked
