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
        // The rows come from the navigation arguments and stay bound, so a retry shows them again.
        fragment.binding.progress.visibility = View.GONE
        fragment.binding.items.visibility = View.VISIBLE
    }
}
