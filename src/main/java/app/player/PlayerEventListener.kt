package app.player

import android.view.View
import com.google.android.exoplayer2.Player
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent

/** When the video ends, the preview with its play button comes back, so a tap plays the video again. */
class PlayerEventListener(private val component: PlayerExerciseComponent) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            component.previewFrame.visibility = View.VISIBLE
        }
    }
}
