/*
 * Action that ignores its string argument, hides the meeting card if it is shown, and then cancels
 * the captured active room through the video call view model in that model's coroutine scope.
 */
package app.chat.nav

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.viewModelScope
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.fragments.ConversationFragment
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import kotlinx.coroutines.launch

class LeaveRoomAction(private val fragment:ConversationFragment,private val room:RoomActive):(String)->Unit {
    override fun invoke(value: String) = with(fragment){
        with(binding) {
            val cardMeetContainer = iconView
            // Only a visible card is animated out, so calling this again does not replay the
            // top-down animation on a view that is already gone.
            if (cardMeetContainer.visibility == View.VISIBLE) {
                cardMeetContainer.startAnimation(
                    AnimationUtils.loadAnimation(cardMeetContainer.context, R.anim.anim_top_down)
                )
                cardMeetContainer.visibility = View.GONE
            }
        }
        videoCallViewModel.run {
            viewModelScope.launch {
                cancelRoomActive(room.idRoom)
            }
        }
        Unit
    }
}
