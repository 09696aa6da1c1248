/*
 * A (String) -> Unit callback that starts accepting a room's video call in a coroutine on
 * professionalViewModel's scope.
 */
package app.chat.nav

import androidx.lifecycle.viewModelScope
import chat.viewmodels.videoCallAcceptFlow
import com.zalnerix.chat.ui.fragments.MyChatFragment
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import kotlinx.coroutines.launch

class MyChatRoomLambda(
    private val fragment: MyChatFragment,
    private val room: RoomActive
): (String) -> Unit {

    /**
     * The id argument is unused and room.idRoom is passed instead. Launching on viewModelScope
     * ties the work to the view model's lifetime, not the fragment's.
     */
    override fun invoke(id: String) {
        fragment.professionalViewModel.viewModelScope.launch {
            fragment.professionalViewModel.videoCallAcceptFlow(room.idRoom)
        }
    }
}
