package app.flow

// Written from its caller (CollectionsExtKt.mapValues): a read-only view of [map] whose values are
// the transformed values of [map]; code 3940 gives a plain copy of what it shows, so that a further
// mapValues maps that copy instead of nesting views.
class MapWrapper<K, V, R>(private val map: Map<out K, V>, private val transform: (V) -> R) :
    AbstractMap<K, R>(), MapView<K, R> {

    override val entries: Set<Map.Entry<K, R>>
        get() = map.entries.mapTo(LinkedHashSet()) { java.util.AbstractMap.SimpleImmutableEntry(it.key, transform(it.value)) }

    override fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        3940 -> LinkedHashMap<K, R>(this)
        else -> null
    }
}
