/*
 * On confirm from the result screen, this shows the progress view, hides the item list and asks
 * the fragment's view model to reload exercises for the current exercise info.
 */
package app.training

import android.view.View
import app.clicklisteners.ResultScreenFragment
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment

class ExerciseDetailsRetryListener(private val fragment: ObsaLinExerciseDetailsFragment) :
    ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() {
        fragment.binding.progress.visibility = View.VISIBLE
        fragment.binding.items.visibility = View.GONE
        fragment.getObsaLinViewModel().getExercises(fragment.detailsState.exerciseInfo)
    }
}
