/*
 * Renders one intensity reading as a rounded grey label row by passing ValueLabelRow a value and a
 * unit, both derived from the intensity type and regional settings.
 */
package app.exercise.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

@Composable
fun IntensityRow(
     modifier: Modifier = Modifier,
     settings: RegionalConfigurationDataSettings,
     label: String,
     value: String,
     type: WorkoutIntensityType,
) {
    // The value text and the unit come from two separate calls that get the same type and
    // settings, while the label passes through unchanged.
    ValueLabelRow(
        modifier = modifier,
        value = formatIntensity(value, type, settings),
        label = label,
        unit = intensityUnit(type, settings),
    )
}
