/*
 * Renders one lazy-list item holding a media player built from validated exercise data. The
 * exercise image becomes the preview and the embedded video URL becomes the video, each passed as
 * the custom URL with no basic URL.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.workout.exercise.ExerciseValidatedData
import ui.components.PlayerComponent
import ui.components.PlayerComponentConfig
import ui.components.PlayerPreviewImage
import ui.components.PlayerVideo

class WorkoutDetailItem(private val workoutInfo: ExerciseValidatedData) {

    /**
     * The LazyItemScope comes in as a parameter, and with enters it so PlayerComponent runs in
     * that scope.
     */
    @Composable
    operator fun invoke(rowScope: LazyItemScope) {
        val configPreviewImage = PlayerPreviewImage(
            urlCustom = workoutInfo.image,
            urlBasic = null
        )
        val video = PlayerVideo(
            urlCustom = workoutInfo.videoEmbedded,
            urlBasic = null
        )
        with(rowScope) {
            PlayerComponent(
                config = PlayerComponentConfig(
                    image = configPreviewImage,
                    video = video
                )
            )
        }
    }
}
