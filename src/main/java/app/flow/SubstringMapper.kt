package app.flow

class SubstringMapper(
    val sequence: CharSequence,
) : Function1<IntRange, String> {
    override fun invoke(range: IntRange): String {
        return sequence.substring(range).toString()
    }
}
