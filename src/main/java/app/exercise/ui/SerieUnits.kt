package app.exercise.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.support.NumberFormatter
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

// A region whose length unit is not "cm" shows weights in pounds, as the series editor does.
private fun RegionalConfigurationDataSettings.isImperial() = centimetersText != "cm"

/** Kilograms are shown in pounds (two decimals) in imperial regions; other values as stored. */
fun formatIntensity(value: String, type: WorkoutIntensityType, settings: RegionalConfigurationDataSettings): String {
    val kilograms = value.toDoubleOrNull()
    return if (type == WorkoutIntensityType.KILOGRAMS && settings.isImperial() && kilograms != null)
        NumberFormatter.round(NumberFormatter.toImperialWeight(kilograms), 2)
    else value
}

/** Meters and kilometers follow the regional labels, OTHER has no unit, the rest their abbreviation. */
@Composable
fun volumeUnit(type: WorkoutVolumenType, settings: RegionalConfigurationDataSettings): String = when (type) {
    WorkoutVolumenType.METERS -> "${settings.distanceText}."
    WorkoutVolumenType.KILOMETERS -> "${settings.kilometersText}."
    WorkoutVolumenType.OTHER -> ""
    else -> stringResource(type.abbreviation)
}

fun formatVolume(value: String, type: WorkoutVolumenType, settings: RegionalConfigurationDataSettings): String = value

/** Kilograms follow the regional label, OTHER has no unit. */
@Composable
fun intensityUnit(type: WorkoutIntensityType, settings: RegionalConfigurationDataSettings): String = when (type) {
    WorkoutIntensityType.KILOGRAMS -> "${settings.kilogramsText}."
    WorkoutIntensityType.OTHER -> ""
}

/** The effort scale's short name: RIR (reps in reserve), RPE (rate of perceived effort); OTHER has none. */
fun WorkoutEffortType.effortTypeText(): String = when (this) {
    WorkoutEffortType.REPS_IN_RESERVE -> "RIR"
    WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT -> "RPE"
    WorkoutEffortType.OTHER -> ""
}

/** An effort value without a needless ".0" ("8.0" shows 8, "7.5" stays); text that is no number stays as it is. */
fun String.formatEffortValue(): String {
    val number = toDoubleOrNull() ?: return this
    return if (number % 1.0 == 0.0) number.toLong().toString() else this
}
