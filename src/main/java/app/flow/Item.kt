package app.flow

// Written from its caller (ArrayOps7), which only holds an array of them.
class Item
