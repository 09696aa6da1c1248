/*
 * Shows a workout series as three fields for volume, intensity and effort. Each field has its own
 * string-resource label and 4dp of vertical padding. The volume and intensity rows receive the
 * regional settings, but the effort field does not. A null value from the series becomes an empty
 * string, and a null type becomes the OTHER entry of the matching enum, so every field still
 * renders for a series with nothing filled in.
 */
package app.workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.EffortField
import app.exercise.ui.IntensityRow
import app.exercise.ui.VolumeRow
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

class SeriesSummary(
    val settings: RegionalConfigurationDataSettings,
    val series: WorkoutSeries,
    val flags: Int
) {
    @Composable
    operator fun invoke() {
        // The three composables are emitted without a wrapping layout, so the caller's container
        // decides how they are arranged.
        VolumeRow(
            modifier = Modifier.padding(vertical = 4.dp),
            settings = settings,
            label = stringResource(R.string.txt_volumen_label),
            value = series.volumenValue ?: "",
            type = series.volumenType ?: WorkoutVolumenType.OTHER,
        )
        IntensityRow(
            modifier = Modifier.padding(vertical = 4.dp),
            settings = settings,
            label = stringResource(R.string.txt_intensity_label),
            value = series.intensityValue ?: "",
            type = series.intensityType ?: WorkoutIntensityType.OTHER,
        )
        EffortField(
            modifier = Modifier.padding(vertical = 4.dp),
            label = stringResource(R.string.txt_effort_label),
            value = series.effortValue ?: "",
            effortType = series.effortType ?: WorkoutEffortType.OTHER,
        )
    }
}
