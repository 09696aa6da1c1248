/*
 * Each timer tick publishes the elapsed count as the chronometer time, refreshes the UI state,
 * then increments the count.
 */
package workout.viewmodel

import java.util.TimerTask
import extensions.asTimeValue

class ChronometerTask(private val viewModel: TimeControlViewModel) : TimerTask() {
    override fun run() {
        viewModel.chronoTime = viewModel.elapsed.asTimeValue()
        viewModel.updateUiState()
        viewModel.elapsed++
    }

}
