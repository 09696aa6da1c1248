package app.workout.utils

import androidx.compose.runtime.Composable
import app.exercise.ui.formatIntensity
import app.exercise.ui.formatVolume
import app.exercise.ui.intensityUnit
import app.exercise.ui.volumeUnit
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/**
 * The first series of an exercise as its card shows it, volume then intensity with their regional
 * units ("12 reps. | 20 kg."); a blank value is left out, and an exercise without series gives "".
 */
@Composable
fun exerciseSummary(exercise: WorkoutExerciseItem, settings: RegionalConfigurationDataSettings?): String {
    val serie = exercise.series.firstOrNull() ?: return ""
    val volumeType = serie.volumenType ?: WorkoutVolumenType.OTHER
    val intensityType = serie.intensityType ?: WorkoutIntensityType.OTHER
    val volume = serie.volumenValue?.takeIf { it.isNotBlank() }?.let { value ->
        if (settings == null) value else "${formatVolume(value, volumeType, settings)} ${volumeUnit(volumeType, settings)}".trim()
    }
    val intensity = serie.intensityValue?.takeIf { it.isNotBlank() }?.let { value ->
        if (settings == null) value else "${formatIntensity(value, intensityType, settings)} ${intensityUnit(intensityType, settings)}".trim()
    }
    return listOfNotNull(volume, intensity).joinToString(" | ")
}
