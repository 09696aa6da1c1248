/*
 * A callable object that takes a favorite flag and launches setFavoriteWorkout in the view model's
 * scope, so invoke returns without waiting for it.
 */
package app.workout.ui4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.setFavoriteWorkout

internal class FlagUpdateAction(private val viewModel: SeeWorkoutViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.viewModelScope.launch {
            viewModel.setFavoriteWorkout(value)
        }
    }
}
