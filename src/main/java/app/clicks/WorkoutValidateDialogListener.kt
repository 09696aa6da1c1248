package app.clicks

import app.clicklisteners.ResultScreenFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment

/**
 * The answer to "some exercises are not validated" when a workout is finished: the first option
 * validates them all, the second finishes without validating, the third keeps the session going.
 */
class WorkoutValidateDialogListener(private val fragment: WorkoutFragment) : ResultScreenFragment.IndexCallback {
    override fun onIndexSelected(index: Int) {
        when (index) {
            0 -> fragment.finishWorkout(true)
            1 -> fragment.finishWorkout(false)
        }
    }
}
