/*
 * Sends a new observations text to the view model by running UpdateObservationsCoroutine in
 * viewModelScope, so the work is tied to the view model's lifetime rather than to the caller's.
 */
package app.workout.ui4

import androidx.lifecycle.viewModelScope
import workout.viewmodel.DetailExerciseEditableViewModel
import kotlinx.coroutines.launch
import workout.viewmodel.UpdateObservationsCoroutine

class ObserverMemberUpdateAction(val presenter: DetailExerciseEditableViewModel) :
    (String) -> Unit {
    override fun invoke(newObserMember: String) {
        presenter.viewModelScope.launch {
            UpdateObservationsCoroutine(presenter, newObserMember).update()
        }
    }
}
