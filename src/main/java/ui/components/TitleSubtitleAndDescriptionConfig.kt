/*
 * Holds a title, subtitle and description; only title defaults to an empty string, and the others
 * default to null.
 */
package ui.components

data class TitleSubtitleAndDescriptionConfig(
    val title: String? = "",
    val subtitle: String? = null,
    val description: String? = null
) {
    override fun toString(): String {
        return "TitleSubtitleAndDescriptionConfig(title=$title, subtitle=$subtitle, descripton=$description)"
    }
}
