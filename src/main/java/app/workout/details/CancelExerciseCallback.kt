package app.workout.details

import app.clicklisteners.ResultScreenFragment
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/** The answer to the series screen's cancel dialog: whichever reason the member gives, the exercise is set aside. */
class CancelExerciseCallback(private val fragment: WorkoutDetailsFragment) : ResultScreenFragment.IndexCallback {
    override fun onIndexSelected(index: Int) {
        fragment.viewModel.cancelExercise(fragment.args.exercise)
    }
}
