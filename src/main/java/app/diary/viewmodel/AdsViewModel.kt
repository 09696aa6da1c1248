/*
 * Holds the ads repository and the ads event that AdsRequestCoroutine fills in.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AdsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.ads.AdsData

class AdsViewModel(
    val adsRepository: AdsRepository
) : ViewModel() {

    val ads = SingleLiveEvent<AdsData>()
}
