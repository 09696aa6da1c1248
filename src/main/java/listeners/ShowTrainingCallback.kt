package listeners

import android.content.Intent
import androidx.navigation.ActionOnlyNavDirections
import app.diary.viewmodel.TrainingMode
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.diary.ui.MainDiaryFragment

/**
 * Answer of the diary's training check: a member with a routine opens it, one who may build their
 * own training opens the self-training sessions, anyone else is sent to the contact card.
 */
class ShowTrainingCallback(private val fragment: MainDiaryFragment) : (TrainingMode, WorkoutResumeData?) -> Unit {
    override fun invoke(mode: TrainingMode, data: WorkoutResumeData?) {
        val actionId = when (mode) {
            TrainingMode.ROUTINE -> R.id.action_main_diary_to_nav_to_see_workout
            TrainingMode.SELF_TRAINING -> R.id.action_to_self_training_list_sessions
            TrainingMode.NOTHING -> {
                fragment.requireActivity().sendBroadcast(Intent("com.Zaltalin.TgApp.SCROLL_TO_CONTACT"))
                return
            }
        }
        val navController = fragment.navController
        // As in the diet handler: only a destination that knows the action navigates.
        if (navController.currentDestination?.getAction(actionId) != null) {
            navController.navigate(ActionOnlyNavDirections(actionId))
        }
    }
}
