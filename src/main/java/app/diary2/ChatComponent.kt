package app.diary2

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.diary.viewmodel.AccessChatDiaryViewModel
import app.diary.viewmodel.HasNewMessagesCoroutine
import app.ui.binding2.SimpleCardBinding
import app.ui.listeners3.SwitchClickListener
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import diary.DiaryView
import kotlinx.coroutines.launch

/**
 * Diary card that opens the chat tab; its badge shows while the member has unread messages.
 */
class ChatComponent(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val accessChatDiaryViewModel: AccessChatDiaryViewModel,
) : DiaryView {

    lateinit var binding: SimpleCardBinding

    private val messagesObserver = Observer<Boolean?> { hasNew ->
        binding.imageView.visibility = if (hasNew == true) View.VISIBLE else View.GONE
    }

    override fun clearDiary() {
        accessChatDiaryViewModel.hasNewMessages.observe(lifecycleOwner, messagesObserver)
        accessChatDiaryViewModel.viewModelScope.launch {
            HasNewMessagesCoroutine(accessChatDiaryViewModel).execute()
        }
    }

    override fun <T> showItem(item: T) {
        binding = item as SimpleCardBinding
        // The home screen switches to its chat tab on the broadcast this click sends.
        binding.cardView.setOnClickListener(SwitchClickListener(5, this))
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.CHAT
}
