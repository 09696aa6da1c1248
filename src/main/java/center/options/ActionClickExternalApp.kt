/*
 * Fetches the schema for one external app on the IO dispatcher and writes the outcome into
 * observable fields of MainCenterViewModel.
 */
package center.options

import app.common.result.Resource
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.ExternalApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActionClickExternalApp(
    private val viewModel: MainCenterViewModel,
    private val externalAppId: String,
) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.externalAppsRepository.getSchemaExternalApp(externalAppId)
        }
        if (result is Resource.Success) {
            viewModel.externalApp.value = if (result.data is ExternalApp) result.data else null
        } else if (result is Resource.Failure) {
            // An ErrorData failure puts its message into centerName and leaves externalApp
            // untouched; any other failure clears externalApp.
            if (result.data is ErrorData) {
                viewModel.centerName.value = result.data.message
            } else {
                viewModel.externalApp.value = null
            }
        }
    }
}
