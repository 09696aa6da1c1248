/*
 * Turns a selected series into an edit configuration and stores it, replacing the previous
 * configuration.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import workout.ui.EditSerieConfig

class SeriesSelectHandler(
    private val seriesState: MutableState<EditSerieConfig>
) : (WorkoutSeries) -> Unit {
    override fun invoke(serie: WorkoutSeries) {
        seriesState.value = editSerieConfigOf(serie)
    }
}
