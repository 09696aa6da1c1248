/*
 * Holds an edit for one serie of a workout exercise: its id, a serie number defaulting to 1, and a
 * nullable value and type each for volume, intensity and effort.
 */
package workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

data class EditSerieResult(
	val idWorkoutExercise: String = "",
	val numberOfSerie: Int = 1,
	val volumenValue: String? = null,
	val volumenType: WorkoutVolumenType? = null,
	val intensityValue: String? = null,
	val intensityType: WorkoutIntensityType? = null,
	val effortValue: String? = null,
	val effortType: WorkoutEffortType? = null,
)
