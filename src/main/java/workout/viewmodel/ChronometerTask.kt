package workout.viewmodel

import java.util.TimerTask
import utils.CardContainer

class ChronometerTask(private val viewModel: TimeControlViewModel) : TimerTask() {
    override fun run() {
        // The display shows the current elapsed value before it is incremented, so the first tick
        // shows zero.
        viewModel.chronoTime = CardContainer.secondsToTime(viewModel.elapsed)
        viewModel.updateUiState()
        viewModel.elapsed++
    }

}
