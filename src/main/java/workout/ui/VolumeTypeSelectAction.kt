/*
 * Adapts a one-argument volume type callback by passing the stored exercise id along with each
 * selected type.
 */
package workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

class VolumeTypeSelectAction(
	private val exerciseId: String,
	private val onVolumeSelected: (WorkoutVolumenType, String) -> Unit
) : (WorkoutVolumenType) -> Unit {
	override fun invoke(volumenType: WorkoutVolumenType) {
		onVolumeSelected(volumenType, exerciseId)
	}
}
