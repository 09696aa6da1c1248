/*
 * When the dialog is confirmed, starts observing the list view model's UI state through a
 * ScreenCallback. It then launches AddExerciseCoroutine in the view model's scope.
 */
package app.callbacks4

import androidx.lifecycle.viewModelScope
import app.clicklisteners.ResultScreenFragment
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment
import induction.booking.AddExerciseCoroutine
import kotlinx.coroutines.launch

class BraveVanListSetupListener(
    private val fragment: BraveVanListFragment
) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() {
        val modifyState = ScreenCallback(0, fragment)
        fragment.viewModel.uiState.observe(fragment.viewLifecycleOwner, modifyState)
        fragment.viewModel.viewModelScope.launch {
            AddExerciseCoroutine(fragment.viewModel)
        }
    }
}
