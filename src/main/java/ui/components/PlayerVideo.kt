package ui.components

/**
 * @param urlCustom URL personalizada del video.
 * @param urlBasic URL básica del video.
 */
data class PlayerVideo(
    val urlCustom: String?,
    val urlBasic: String?
)
