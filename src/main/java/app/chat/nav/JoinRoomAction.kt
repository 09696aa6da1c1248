/*
 * Action that ignores its string argument and, when invoked, runs videoCallAcceptFlow for the
 * captured room's id as a coroutine in the video call view model's scope.
 */
package app.chat.nav

import androidx.lifecycle.viewModelScope
import chat.viewmodels.videoCallAcceptFlow
import com.zalnerix.chat.ui.fragments.ConversationFragment
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import kotlinx.coroutines.launch

class JoinRoomAction(private val fragment : ConversationFragment,private val room:RoomActive) : (String) -> Unit {
    override fun invoke(value: String) = with(fragment) {
        videoCallViewModel.run {
            viewModelScope.launch {
                videoCallAcceptFlow(room.idRoom)
            }
        }
        Unit
    }
}
