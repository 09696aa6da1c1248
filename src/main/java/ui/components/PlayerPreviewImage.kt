package ui.components

/**
 * @param urlCustom URL de la imagen personalizada.
 * @param urlBasic URL de la imagen básica.
 */
data class PlayerPreviewImage(
    val urlCustom: String?,
    val urlBasic: String?
)
