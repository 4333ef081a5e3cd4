package app.flow

// Written from its caller (CollectionHelpers.run): the shared text and its upper-case form.
object TextHolder {
    @JvmField
    var text: String = ""

    @JvmField
    var upperText: String = ""
}
