package center.options

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCenterSelected(
    private val viewModel: AccountSelectorViewModel,
    private val onResult: (Boolean) -> Unit,
) {

    /**
     * Only on success are the workout preferences wiped and true reported; on failure nothing is
     * reported.
     */
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.settingsRepository.saveCenterSelected()
        }
        if (result is Resource.Success) {
            // apply() commits the clear asynchronously, after onResult may already have run.
            viewModel.workoutPreferences.sharedPreferences.edit().clear().apply()
            onResult.invoke(true)
        }
    }
}
