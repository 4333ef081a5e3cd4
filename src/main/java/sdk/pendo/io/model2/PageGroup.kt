/*
 * Serializable group of a name, tags and settings bundles, none of which may be empty.
 */
package sdk.pendo.io.model2

import kotlinx.serialization.Serializable

@Serializable
data class PageGroup private constructor(
    val name: String,
    val tags: List<String>,
    val items: List<SettingsBundle>
) {
    /**
     * A failed check throws IllegalArgumentException with an empty message.
     */
    init {
        require(name.isNotEmpty()) { "" }
        require(tags.isNotEmpty()) { "" }
        require(items.isNotEmpty()) { "" }
    }
}
