/*
 * Renders one volume reading as a rounded grey label row by passing ValueLabelRow a value and a
 * unit, both derived from the volume type and regional settings.
 */
package app.exercise.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

@Composable
fun VolumeRow(
     modifier: Modifier = Modifier,
     settings: RegionalConfigurationDataSettings,
     label: String,
     value: String,
     type: WorkoutVolumenType,
) {
    // This has the same shape as IntensityRow, but the value goes through formatVolume and the
    // unit through volumeUnit.
    ValueLabelRow(
        modifier = modifier,
        value = formatVolume(value, type, settings),
        label = label,
        unit = volumeUnit(type, settings),
    )
}
