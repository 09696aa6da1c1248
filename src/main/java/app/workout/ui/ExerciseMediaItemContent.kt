/*
 * Shows an exercise's media in the shared player component, with the item's image URL as the
 * preview and its embedded video URL as the video.
 */
package app.workout.ui

import androidx.compose.runtime.Composable

internal class ExerciseMediaItemContent(
    private val exerciseItem: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
) {
    @Composable
    operator fun invoke() {
        // Only the custom URLs come from the item, and the second argument of each media config is
        // null.
        ui.components.PlayerComponent(
            config = ui.components.PlayerComponentConfig(
                image = ui.components.PlayerPreviewImage(
                    urlCustom = exerciseItem.image,
                    null
                ),
                video = ui.components.PlayerVideo(
                    urlCustom = exerciseItem.videoEmbedded,
                    null
                )
            )
        )
    }
}
