package sdk.pendo.io.attributes

import android.graphics.Shader

/**
 * How a guide's image is laid out in its bounds.
 */
object ImageStyle {

    enum class ScaleType {
        FILL, FIT, SCALE_TO_FILL;

        /** None of these repeats the image: each is drawn scaled by a matrix. */
        fun toTileMode(): Shader.TileMode? = null

        companion object {
            fun fromName(name: String?): ScaleType? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
        }
    }
}
