/*
 * Sends a new rest time to the view model through updateControlTimeCoroutine, run in
 * viewModelScope so the work follows the view model's lifetime and not the screen's.
 */
package app.workout.ui4

import androidx.lifecycle.viewModelScope
import time.TimeValue
import workout.viewmodel.DetailExerciseEditableViewModel
import workout.viewmodel.updateControlTimeCoroutine
import kotlinx.coroutines.launch

class RestTimeUpdateAction(
    val presenter: DetailExerciseEditableViewModel
) :
    (TimeValue) -> Unit {
    override fun invoke(newRestTime: TimeValue) {
        presenter.viewModelScope.launch {
            presenter.updateControlTimeCoroutine(newRestTime)
        }
    }
}
