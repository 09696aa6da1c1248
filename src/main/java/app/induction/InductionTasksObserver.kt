package app.induction

import androidx.lifecycle.Observer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment
import inductionnav.ToBraveVanDirections

/**
 * Leaves the induction form once the assistant's tasks are known (the left-out CallbackHandler's case 27): tasks to
 * book open the induction assistant over home; no tasks, or none that could be fetched, go home and close the form.
 */
class InductionTasksObserver(private val fragment: InductionFormFragment) : Observer<OnBoardingTaskList?> {
    override fun onChanged(value: OnBoardingTaskList?) {
        val navController = fragment.navController
        if (!value.isNullOrEmpty()) {
            // The assistant opens over home (so it does not open home again), and the form closes: a booking made, or
            // the assistant left, the member is home, not back on the sent form's loader.
            val directions = ToBraveVanDirections(BraveVanConfigData(false, null, value))
            // Only while the form is still on screen; a repeated delivery does nothing.
            if (navController.currentDestination?.getAction(directions.actionId) != null) {
                navController.navigate(R.id.homeActivity, null, null)
                navController.navigate(directions)
                fragment.activity?.finish()
            }
            return
        }
        if (navController.currentDestination?.id == R.id.inductionFragment) {
            navController.navigate(R.id.homeActivity, null, null)
        }
        fragment.activity?.finish()
    }
}
