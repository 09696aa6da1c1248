package workout.ui

import androidx.compose.ui.text.input.KeyboardType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

// The input rule (maximum length, keyboard) of a serie's value: numbers for the measured types,
// free text for "other".
fun volumeSpec(type: WorkoutVolumenType): Pair<Int, KeyboardType> =
    if (type == WorkoutVolumenType.OTHER) 20 to KeyboardType.Text else 5 to KeyboardType.NumberPassword

fun intensitySpec(type: WorkoutIntensityType): Pair<Int, KeyboardType> =
    if (type == WorkoutIntensityType.OTHER) 20 to KeyboardType.Text else 5 to KeyboardType.NumberPassword
