package sdk.pendo.io.attributes

/**
 * How a guide's image is laid out in its bounds.
 */
object ImageStyle {

    enum class ScaleType {
        FILL, FIT, SCALE_TO_FILL;

        companion object {
            fun fromName(name: String?): ScaleType? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
        }
    }
}
