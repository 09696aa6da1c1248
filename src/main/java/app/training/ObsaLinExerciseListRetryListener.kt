package app.training

import android.view.View
import app.clicklisteners.ResultScreenFragment
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment

class ObsaLinExerciseListRetryListener(private val fragment: ObsaLinExerciseListFragment) :
    ResultScreenFragment.ConfirmCallback {
    /**
     * Shows the progress indicator and hides the list, then reloads using the id from the
     * fragment's current list state instead of its arguments.
     */
    override fun onConfirm() {
        fragment.binding.progress.visibility = View.VISIBLE
        fragment.binding.items.visibility = View.GONE
        val id = fragment.getExerciseListState().info.id
        fragment.getObsaLinViewModel().loadExerciseDetails(id)
    }
}
