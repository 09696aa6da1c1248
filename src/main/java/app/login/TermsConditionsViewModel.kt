/*
 * Holds the repositories that SendTermsResultTask calls through, plus the single-event channels
 * for the terms screen. The task posts to successState, which is true only when the LOPD
 * acceptance request completed without an exception.
 */
package app.login

import android.content.Context
import androidx.lifecycle.ViewModel
import app.navigation.LoginDestination
import app.repository.AcceptLopdRepository
import app.repository.NotificationNoticesSettingsRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent

class TermsConditionsViewModel(
    context: Context,
    val settingsRepository: SettingsRepository,
    val acceptLopdRepository: AcceptLopdRepository,
    val notificationRepository: NotificationNoticesSettingsRepository
) : ViewModel() {

    val messageState = SingleLiveEvent<String>()
    val successState = SingleLiveEvent<Boolean>()

    val userState = SingleLiveEvent<LoginDestination>()

}
