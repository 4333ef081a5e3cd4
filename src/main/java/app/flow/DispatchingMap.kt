package app.flow

// Written from its caller (TransformFlow6's value-for-a-key, which asks such a map first): a map that gives
// a key's value itself through its dispatch (the stdlib's map with a default value), code 373539.
interface DispatchingMap<K, V> : Map<K, V> {
    fun dispatch(id: Int, vararg args: Any?): Any?
}
