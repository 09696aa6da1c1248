/*
 * Requests the stored user's strength test items and returns the repository's Resource as is, with
 * no grouping or sorting.
 */
package app.healthtest.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem

class StrengthTestRequestFetchCoroutine(private val viewModel: StrengthTestViewModel) {
    suspend fun run(): Resource<List<StrengthTestDataItem>> =
        viewModel.healthTestRepository.getStrengthTest(viewModel.loginRepository.getStoredIdUser())
}
