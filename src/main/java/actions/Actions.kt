package actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

/** The summary line shown under an exercise's title in the workout lists. */
object Actions {
    /**
     * For the reorder lists: the number of series, then the first serie's volume and intensity
     * ("3 series | 10 × 20"), leaving out what the serie does not have.
     */
    @Composable
    fun forReorder(item: WorkoutExerciseItem, settings: RegionalConfigurationDataSettings): String {
        val count = item.series.size.coerceAtLeast(item.numberOfSeries ?: 0)
        val seriesText = if (count <= 1) stringResource(R.string.txt_series_singular_label)
        else stringResource(R.string.txt_series_plural_label).replace("%s", count.toString())
        val first = item.series.firstOrNull()
        val values = listOfNotNull(first?.volumenValue, first?.intensityValue).filter { it.isNotBlank() }
        return if (values.isEmpty()) seriesText else "$seriesText | ${values.joinToString(" × ")}"
    }
}
