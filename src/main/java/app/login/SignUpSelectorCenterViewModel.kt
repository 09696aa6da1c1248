/*
 * Publishes the filtered center list that CenterFilterLoader produces to the center selector.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

class SignUpSelectorCenterViewModel : ViewModel() {

    val centersResult = SingleLiveEvent<List<CentersToRegisterItem>>()

}
