/*
 * Holds a single event of any type, which can be replaced because it is a var.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import app.support.SingleLiveEvent

class StateHolderViewModel : ViewModel() {

    var onFirebaseTokenRefreshed = SingleLiveEvent<Any>()
}
