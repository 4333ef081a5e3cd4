package app.flow

// The key that a JSON holder or section stores a child object under (its toString() is the JSON name).
interface JsonKey
