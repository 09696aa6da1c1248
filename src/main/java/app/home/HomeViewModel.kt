package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.CenterLocalPreferences
import app.repository.ConversationActiveRepository
import app.repository.RegisterTokenRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.google.firebase.messaging.FirebaseMessaging
import com.parse.fcm.ParseFCM
import com.zalnerix.common.entities.uimodel.notifications.ParseNotification
import com.zalnerix.home.EventModel
import com.zalnerix.home.ResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    val registerTokenRepository: RegisterTokenRepository,
    val conversationActiveRepository: ConversationActiveRepository,
    val centerLocalPreferences: CenterLocalPreferences,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    // Boolean for checked new messages
    val hasNewMessages = SingleLiveEvent<Boolean>()

    // Event of new message parsed
    val newMessageResult = SingleLiveEvent<String>()

    /**
     * Checks on the IO dispatcher whether there are new messages and
     * publishes the result to [hasNewMessages].
     */
    fun checkNewMessages() {
        // Launched in viewModelScope, so the check is cancelled when the view model is cleared and
        // a pending result is dropped.
        viewModelScope.launch {
            // The value is assigned after withContext returns, back on the launching dispatcher
            // rather than on IO.
            hasNewMessages.value = withContext(Dispatchers.IO) {
                conversationActiveRequest(conversationActiveRepository)
            }
        }
    }

    // Request states the home screen logs.
    val responseData = MutableLiveData<ResponseData<Any>?>()
    val responseData1 = MutableLiveData<EventModel<String>>()

    // Set when a notification arrived that the member has not looked at yet.
    val notificationsPending = MutableLiveData(false)

    private fun centerPermission() = settingsRepository.getCenterSettingAndPermission().centerPermission

    fun shopAllowed(): Boolean = centerPermission().isActiveShop

    fun isActiveChat(): Boolean = centerPermission().isActiveChat

    fun getStatusNotificationsFlag(): Boolean = centerPermission().isActiveNotificationMenu

    fun setNotificationsPending() {
        notificationsPending.value = true
    }

    fun setNewChat(notification: ParseNotification) {
        viewModelScope.launch { processNewMessageCoroutine(notification) }
    }

    /**
     * Registers this device's push token again, once a day: the token that push messaging gives goes
     * to Parse, is kept for the sign-off and is sent (the first commit's CallbackDispatcher.onComplete).
     */
    fun compro() {
        if (registerTokenRepository.needsRegistration()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                val token = if (task.isSuccessful) task.result else null
                if (!token.isNullOrEmpty()) {
                    ParseFCM.register(token)
                    registerTokenRepository.saveDeviceToken(token)
                    viewModelScope.registerParseCoroutine(this, token)
                }
            }
        }
    }
}
