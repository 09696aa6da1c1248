/*
 * Holds the current weight repository and the currentWeight event that LastWeightRequestCoroutine
 * fills with the latest weight or null.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import app.home.repository.CurrentWeightRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.home.CurrentWeightData

class LastWeightViewModel(
    val currentWeightRepository: CurrentWeightRepository
) : ViewModel() {
    val currentWeight = SingleLiveEvent<CurrentWeightData>()
}
