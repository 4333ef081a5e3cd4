package app.flow

class ListAdder(
    val items: ArrayList<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        items.add(value)
    }
}
