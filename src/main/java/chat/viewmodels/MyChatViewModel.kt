/*
 * Holds the chat screen's LiveData and the lists that the load lambdas clear and refill, and turns
 * those lists into what observers receive.
 */
package chat.viewmodels

import androidx.lifecycle.ViewModel
import app.preferences.ChatPreferences
import app.repository.ChatRepository
import app.repository.ConversationActiveRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MyChatViewModel(
    val settingsRepository: SettingsRepository,
    val chatPreferences: ChatPreferences,
    val chatRepository: ChatRepository,
    val conversationActiveRepository: ConversationActiveRepository
): ViewModel() {

    val professionalCategoriesLiveData = SingleLiveEvent<List<ProfessionalCategory>>()
    val conversationsActiveLiveData = SingleLiveEvent<List<ConversationActive>>()
    val loadingLiveData = SingleLiveEvent<Boolean>()
    val failureLiveData = SingleLiveEvent<Boolean>()
    val professionalCategoryList = arrayListOf<ProfessionalCategory>()
    val conversationActiveList = arrayListOf<ConversationActive>()

    fun publishProfessionalCategories() {
        // Publishes a copy, so a later clear and refill of the backing list does not change what
        // observers already received.
        professionalCategoriesLiveData.value = ArrayList(professionalCategoryList)
    }

    fun getSortedConversations(): List<ConversationActive> {

        fun parseDate(date: String?): Date? {
            if (null == date) {
                return null
            }
            // The 'Z' is a literal, so the zone must be set to UTC explicitly for the timestamp to
            // be read as UTC rather than device time.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.parse(date)
        }

        // Both sorts are stable, so entries with a new message come first and each group stays
        // newest-date-first; null dates sort last.
        return conversationActiveList
            .sortedByDescending { parseDate(it.date) }.sortedByDescending { it.isNewMessage }
    }
}
