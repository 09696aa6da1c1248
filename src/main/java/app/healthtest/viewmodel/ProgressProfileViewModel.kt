/*
 * Holds the health test repository and a one-shot Boolean event for a screen to observe.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.healthtest.HealthTestRepository
import app.support.SingleLiveEvent

class ProgressProfileViewModel(
    val healthTestRepository: HealthTestRepository
): ViewModel() {

    val booleanState = SingleLiveEvent<Boolean>()

}
