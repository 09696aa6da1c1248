/*
 * Puts the preview screen into its loading state, logs the template id, and waits 300 ms before
 * asking the view model for the preview data.
 */
package workout.viewmodel

import android.util.Log
import kotlinx.coroutines.delay

class InitUiDataLambda  (private val viewModel: PreviewSelfAssignedWorkoutViewModel) {

    suspend operator fun invoke() {
        Log.d("DEBBUG_ID_TEMPLATE", ": ${viewModel.workoutTemplateId} ")
        viewModel._uiState.value = PreviewSelfAssignedWorkoutViewModel.PreviewSelfAssignedWorkoutUiState(loading = true)
        delay(300)
        viewModel.requestPreviewData()
    }
}
