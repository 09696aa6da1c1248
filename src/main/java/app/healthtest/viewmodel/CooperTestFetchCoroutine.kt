/*
 * Asks the health test repository for the stored user's Cooper test data and returns its Resource
 * unchanged.
 */
package app.healthtest.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData

class CooperTestFetchCoroutine(
    private val viewModel: CooperTestViewModel,
) {
    suspend fun run(): Resource<CooperTestData> =
        viewModel.healthTestRepository.getCooperTest(viewModel.loginRepository.getStoredIdUser())
}
