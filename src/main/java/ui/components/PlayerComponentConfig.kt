package ui.components

/**
 * Configuración de [PlayerExerciseComponent] para Compose.
 * Agrupa los datos necesarios para la vista previa y el video.
 *
 * @property image Datos de la imagen previa.
 * @property video Datos del video del ejercicio.
 */
data class PlayerComponentConfig(
    val image: PlayerPreviewImage,
    val video: PlayerVideo
)
