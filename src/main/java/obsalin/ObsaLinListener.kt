package obsalin

import androidx.core.os.bundleOf
import app.workout.callbacks.ReorderListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import com.zalnerix.training.obsalin.fragment.ObsaLinSessionListFragment

/**
 * The session cards of a routine template's list (RoutineSessionAdapter): a card opens the
 * session's exercises; the header's back arrow leaves the list.
 */
class ObsaLinListener(
    private val fragment: ObsaLinSessionListFragment,
    private val session: RoutineSession
) : ReorderListener {

    // position counts from the first session card.
    override fun onPositionChanged(position: Int) {
        val info = session.sessions[position].toObsaLinWorkoutInfo(session.imageGoalBackground, session.urlImageGoalBackground)
        fragment.navController.navigate(R.id.self_training_list_exercise, bundleOf("workoutInfo" to info))
    }

    override fun onFinish() {
        fragment.activity?.onBackPressed()
    }
}
