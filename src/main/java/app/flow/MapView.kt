package app.flow

// Written from its caller (CollectionsExtKt.mapValues): a read-only map view over another map; code
// 3940 of its dispatch gives a plain map of what it shows.
interface MapView<K, out V> : Map<K, V> {
    fun dispatch(code: Int, vararg args: Any?): Any?
}
