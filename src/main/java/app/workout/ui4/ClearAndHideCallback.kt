package app.workout.ui4

import workout.viewmodel.BookingWorkoutViewModel

/**
 * Ao receber um valor não nulo, limpa o cache e notifica a tela com false.
 */
class ClearAndHideCallback(
    private val viewModel: BookingWorkoutViewModel,
    private val onFinished: (Boolean) -> Unit,
) : (String?) -> Unit {
    /**
     * A null value does nothing; any non-null value, even empty, clears the cached booking and
     * reports false.
     */
    override fun invoke(p1: String?) {
        p1?.let {
            viewModel.removeCachedBooking()
            onFinished(false)
        }
    }
}
