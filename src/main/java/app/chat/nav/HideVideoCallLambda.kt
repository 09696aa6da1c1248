/*
 * A (String) -> Unit callback that hides a MyChatFragment's video call card and cancels that
 * room's call through professionalViewModel.
 */
package app.chat.nav

import android.view.View
import android.view.animation.AnimationUtils
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.fragments.MyChatFragment
import com.zalnerix.common.entities.uimodel.chat.RoomActive

class HideVideoCallLambda(
    private val fragment: MyChatFragment,
    private val room: RoomActive
): (String) -> Unit {

    /**
     * The id argument is ignored. The room captured at construction decides which call is
     * cancelled.
     */
    override fun invoke(id: String) {
        val card: View = fragment.binding.cardVideocallComponent
        // The top-down animation plays only while the card is visible, but the cancel below runs
        // in every case.
        if (card.visibility == View.VISIBLE) {
            card.startAnimation(
                AnimationUtils.loadAnimation(
                    card.context,
                    R.anim.anim_top_down
                )
            )
            card.visibility = View.GONE
        }
        fragment.professionalViewModel.cancelVideoCall(room.idRoom)
    }
}
