/*
 * Holds the preferences, repositories and progressState event that AssistantDataLoader reads and
 * writes.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import app.home.repository.AssistantProgressRepository
import app.repository.CentersRepository
import app.preferences.BraveVanPreferences
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.home.AssistantProgressData

class YourAssistantViewModel(
    val braveVanPreferences: BraveVanPreferences,
    val centerRepository: CentersRepository,
    val assistantProgressDataRepository: AssistantProgressRepository
) : ViewModel() {

    /**
     * Null means there is no progress to show, either because progress is complete or because the
     * request failed.
     */
    val progressState = SingleLiveEvent<AssistantProgressData?>()

}
