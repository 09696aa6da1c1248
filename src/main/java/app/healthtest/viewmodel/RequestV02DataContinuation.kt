/*
 * Fetches the stored user's VO2 test on the IO dispatcher, maps it for the routine in the given
 * scope's context, and posts both as a WorkoutRouteFactory on the model's resultLiveData. A
 * failure posts null.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.common.result.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestV02DataContinuation(private val viewModel: VO2TestViewModel, private val context: Context) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        when (val result = withContext(Dispatchers.IO) { viewModel.healthTestRepository.getV02Test(viewModel.loginRepository.getStoredIdUser())}) {
            is Resource.Success -> {
                val test = result.data
                val data = withContext(coroutineScope.coroutineContext) { test.mapForRoutine(context) }
                viewModel.resultLiveData.value = WorkoutRouteFactory(test, data)
            }
            is Resource.Failure -> {
                viewModel.resultLiveData.value = null
            }
        }
    }
}
