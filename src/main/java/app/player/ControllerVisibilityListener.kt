package app.player

import com.google.android.exoplayer2.ui.PlayerControlView
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent

/** The play button shows and hides with the player's controls. */
class ControllerVisibilityListener(private val component: PlayerExerciseComponent) : PlayerControlView.VisibilityListener {
    override fun onVisibilityChange(visibility: Int) {
        component.playButton.visibility = visibility
    }
}
