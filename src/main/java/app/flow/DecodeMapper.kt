package app.flow

/** Maps a window's first index to the transform of that window of the text (windowed sequence). */
class DecodeMapper(
    @JvmField val size: Int,
    @JvmField val chars: CharSequence,
    @JvmField val mapper: Function1<*, *>,
) : (Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any? =
        (mapper as (CharSequence) -> Any?)(chars.subSequence(index, (index + size).coerceAtMost(chars.length)))
}
