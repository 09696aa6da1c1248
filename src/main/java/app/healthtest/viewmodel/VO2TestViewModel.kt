/*
 * Exposes its repositories to RequestV02DataContinuation, which does the loading and posts the
 * outcome on resultLiveData, or null on failure.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.support.SingleLiveEvent

class VO2TestViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository
): ViewModel() {

    val resultLiveData = SingleLiveEvent<WorkoutRouteFactory?>()

}
