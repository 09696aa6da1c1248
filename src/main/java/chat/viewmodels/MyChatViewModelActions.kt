package chat.viewmodels

import androidx.lifecycle.viewModelScope
import app.chat.ChatTab
import kotlinx.coroutines.launch
import preferences.ScreenDisplay

// What the chat screen asks of MyChatViewModel: loading, resuming, searching and the screen-in-front mark.

fun MyChatViewModel.initData() {
    viewModelScope.launch { InitDataLambda(this@initData).invoke(this) }
}

internal suspend fun MyChatViewModel.loadConversationsCoroutine(): Boolean = ConversationsActiveLambda(this).invoke()

fun MyChatViewModel.resumeChat(contentType: ChatTab?) {
    viewModelScope.launch { chatResumeCoroutine(contentType) }
}

fun MyChatViewModel.updateActiveConversation(idConversation: String) = updateActiveConversationCoroutine(idConversation)

fun MyChatViewModel.addScreenDisplay(screenDisplay: ScreenDisplay) = chatPreferences.setScreenDisplay(screenDisplay)

fun MyChatViewModel.removeScreenDisplay() = chatPreferences.removeScreenDisplay()

/** With [isWord], the conversations whose professional's name holds [input]; else all of them. */
fun MyChatViewModel.getConversationsBy(isWord: Boolean, input: String) {
    val sorted = getSortedConversations()
    conversationsActiveLiveData.value =
        if (isWord) sorted.filter { it.providerName.contains(input, ignoreCase = true) } else sorted
}

/** With [isWord], the categories whose name or one of whose professionals' names holds [input]. */
fun MyChatViewModel.getCategoriesBy(isWord: Boolean, input: String) {
    professionalCategoriesLiveData.value = if (isWord) {
        professionalCategoryList.filter { category ->
            category.name.contains(input, ignoreCase = true) ||
                category.staff.any { it.name.contains(input, ignoreCase = true) }
        }
    } else {
        ArrayList(professionalCategoryList)
    }
}
