package sessionlisteners

import app.clicklisteners.ResultScreenFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment

/** Confirming or closing the "routine finished" result leaves the workout screen. */
class WorkoutResultListener(private val fragment: WorkoutFragment) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() {
        fragment.activity?.finish()
    }
}
