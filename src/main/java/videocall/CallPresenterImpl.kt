/*
 * A call goes through two entry points in either order: connectToRoom keeps the token, startCall
 * creates the local audio and camera tracks, and whichever comes second actually joins. The
 * Room.Listener callbacks then run the call: the first remote member's video goes to the primary
 * view, directly or later through participantListener, and the end of the room is told to the view
 * unless this side left on purpose. Until stopPreview releases them, the local tracks outlive the
 * room.
 */
package videocall

import android.content.Context
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.VideoView

/**
 * One-to-one call: this device's camera shows in the thumbnail, the other member's in the primary
 * view. The room is joined with the token once the local tracks exist (startCall, after the
 * permissions); leaving by hand ends quietly, the room ending otherwise tells the view the call is
 * over.
 */
class CallPresenterImpl(
    context: Context,
    private val primaryVideoView: VideoView,
    private val thumbnailVideoView: VideoView,
    private val view: CallView
) : CallPresenter, Room.Listener {

    private var localAudioTrack: LocalAudioTrack? = null
    private var localVideoTrack: LocalVideoTrack? = null
    private var room: Room? = null
    private var roomToken: String? = null
    private var audioEnabled = true
    private var videoEnabled = true
    /**
     * Set only by disconnect and cleared by connect, so that onDisconnected, which runs however
     * the room ends, shows the ended dialog only when this side did not leave.
     */
    private var leaving = false

    override fun initialize() {
        view.updateAudioState(audioEnabled)
        view.updateVideoState(videoEnabled)
    }

    override fun connectToRoom(context: Context, room: String) {
        roomToken = room
        // Joining needs the local tracks as well as the token. Before startCall the token just
        // waits, and startCall's own connect picks it up.
        if (localAudioTrack != null) connect(context)
    }

    override fun startCall(context: Context) {
        // A repeated startCall reuses the existing tracks. New ones start with the current flags,
        // so toggles made before the call carry over.
        if (localAudioTrack == null) localAudioTrack = LocalAudioTrack.create(context, audioEnabled)
        if (localVideoTrack == null) {
            localVideoTrack = LocalVideoTrack.create(context, videoEnabled, CameraCapturer(context, FRONT_CAMERA))
                .also { it.addSink(thumbnailVideoView) }
        }
        connect(context)
    }

    private fun connect(context: Context) {
        val token = roomToken ?: return
        // A room already set means a join is under way or done, so a second call cannot join
        // twice.
        if (room != null) return
        leaving = false
        val options = ConnectOptions.Builder(token)
            .audioTracks(listOf(localAudioTrack))
            .videoTracks(listOf(localVideoTrack))
            .build()
        // The Room comes back at once, and its outcome arrives later in onConnected or
        // onConnectFailure.
        room = Video.connect(context, options, this)
    }

    override fun changeAudioState() {
        audioEnabled = !audioEnabled
        localAudioTrack?.enable(audioEnabled)
        view.updateAudioState(audioEnabled)
    }

    override fun changeVideoState() {
        videoEnabled = !videoEnabled
        localVideoTrack?.enable(videoEnabled)
        view.updateVideoState(videoEnabled)
    }

    override fun disconnect() {
        leaving = true
        room?.disconnect()
        // Clearing the field now lets a later connect open a new room. onDisconnected leaves the
        // field alone because it no longer matches.
        room = null
    }

    override fun stopPreview() {
        localVideoTrack?.removeSink(thumbnailVideoView)
        localVideoTrack?.release()
        localAudioTrack?.release()
        // Nulling the fields after release lets a later startCall create fresh tracks instead of
        // reusing released ones.
        localVideoTrack = null
        localAudioTrack = null
    }

    private val participantListener = VideoTrackSubscriptionListener(
        { it.addSink(primaryVideoView) },
        { it.removeSink(primaryVideoView) }
    )

    private fun showParticipant(participant: RemoteParticipant) {
        participant.setListener(participantListener)
        // Tracks already subscribed when the member is found are shown here, and later ones arrive
        // through participantListener.
        participant.remoteVideoTracks.firstOrNull { it.isTrackSubscribed }
            ?.remoteVideoTrack?.addSink(primaryVideoView)
    }

    override fun onConnected(room: Room) {
        view.hideLoading()
        room.remoteParticipants.firstOrNull()?.let { showParticipant(it) }
    }

    override fun onConnectFailure(room: Room, twilioException: TwilioException) {
        this.room = null
        view.hideLoading()
        view.showCallEndedDialog()
    }

    override fun onDisconnected(room: Room, twilioException: TwilioException?) {
        // Identity check: the end of an older room must not clear a newer one held in the field.
        if (this.room === room) this.room = null
        if (!leaving) view.showCallEndedDialog()
    }

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
        showParticipant(remoteParticipant)
    }

    // The other member hanging up ends a one-to-one call
    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
        remoteParticipant.remoteVideoTracks.forEach { it.remoteVideoTrack?.removeSink(primaryVideoView) }
        // This side did not leave, so leaving is still false and the ended dialog shows when
        // onDisconnected follows.
        room.disconnect()
    }

    companion object {
        private const val FRONT_CAMERA = "1"
    }
}
