/*
 * Renders a workout as one lazy-list item: a full-width image loaded asynchronously, then a
 * description section with the workout's name and description.
 */
package app.workout.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import ui.components.DescriptionSection
import ui.components.TitleSubtitleAndDescriptionConfig

class WorkoutDataItem(private val workoutData: WorkoutUiData) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // When urlImage is null a fixed placeholder image URL is loaded. Because size follows
        // fillMaxWidth, the width is already fixed by the incoming constraints, so only the 204 dp
        // height takes effect and the cropped image spans the full width.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(
                    workoutData.urlImage
                        ?: "https://images.example/tasks/no-photo.jpg"
                )
                .build(),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .size(204.dp),
            contentScale = ContentScale.Crop,
        )

        // A null description is shown as empty text; the section is still drawn.
        DescriptionSection(
            config = TitleSubtitleAndDescriptionConfig(
                title = workoutData.name,
                description = workoutData.description ?: ""
            )
        )
    }
}
