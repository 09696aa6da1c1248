package chat.viewmodels

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import videocall.VideoTrackSubscriptionListener

/**
 * A group video call: this device's microphone and camera tracks, the room joined with the call's
 * token, and the remote participants. The screen follows the room state, the participant list,
 * the tracks added or removed, and the call events (connected, muted, disconnected, close).
 */
class VideoCallGroupViewModel(private val context: Context) : ViewModel(), Room.Listener {

    sealed class CallInfo {
        object Idle : CallInfo()
        object ConnectingToRoom : CallInfo()
        object ConnectedVideoCall : CallInfo()
        object FailedConnectingToRoom : CallInfo()
        object ReconnectingToRoom : CallInfo()
        object DisconnectedRoom : CallInfo()
        object CloseDialogEvent : CallInfo()
        data class MutedMyAudio(val isMutedAudio: Boolean) : CallInfo()
        data class MutedMyCamera(val isMutedCamera: Boolean) : CallInfo()
    }

    enum class ParticipantLayout {
        GRID_OF_ONE_PARTICIPANT, GRID_OF_THREE_PARTICIPANT, GRID_OF_FOUR_PARTICIPANT, TWO_OR_MORE_THAN_FOUR
    }

    sealed class ParticipantEvent {
        data class ParticipantAdded(val participant: RemoteParticipant) : ParticipantEvent()
        data class ParticipantReplaced(
            val layout: ParticipantLayout,
            val oldParticipant: RemoteParticipant?,
            val newParticipant: RemoteParticipant?
        ) : ParticipantEvent()
    }

    data class LayoutChanged(val oldLayout: ParticipantLayout, val newLayout: ParticipantLayout)

    data class LocalTrackChanged(val layout: ParticipantLayout, val localVideoTrack: LocalVideoTrack)

    sealed class GroupCallState {
        object Idle : GroupCallState()
        data class ParticipantsUpdated(
            val layout: ParticipantLayout,
            val oldParticipants: List<RemoteParticipant>,
            val newParticipants: List<RemoteParticipant>
        ) : GroupCallState()
    }

    val state = MutableLiveData<Room.State>()
    val participants = MutableLiveData<List<RemoteParticipant>>(emptyList())

    /** The participants whose tracks were added (true) or removed (false). */
    val remoteTracks = MutableLiveData<Pair<List<RemoteParticipant>, Boolean>>()
    val callState = MutableLiveData<CallInfo>(CallInfo.Idle)

    // Written from a background dispatcher by groupParticipantsSend, so they are state flows.
    internal val participantEvents = MutableStateFlow<ParticipantEvent?>(null)
    internal val layoutChangedEvents = MutableStateFlow<LayoutChanged?>(null)
    internal val localTrackEvents = MutableStateFlow<LocalTrackChanged?>(null)
    internal val groupCallState = MutableStateFlow<GroupCallState>(GroupCallState.Idle)
    internal val previousParticipants = mutableListOf<RemoteParticipant>()
    internal var layout = ParticipantLayout.GRID_OF_ONE_PARTICIPANT
    internal var dominantSpeaker: RemoteParticipant? = null

    var localAudioTrack: LocalAudioTrack? = null
        private set
    var localVideoTrack: LocalVideoTrack? = null
        private set

    private var room: Room? = null
    private var roomToken: String? = null
    private var isMutedAudio = false
    private var isMutedCamera = false

    /** Creates the local tracks once; later calls keep the existing ones. */
    fun initialize() {
        if (localAudioTrack == null) localAudioTrack = LocalAudioTrack.create(context, !isMutedAudio)
        if (localVideoTrack == null) {
            localVideoTrack = LocalVideoTrack.create(context, !isMutedCamera, CameraCapturer(context, FRONT_CAMERA))
        }
    }

    /** Routes the call's audio as a voice call through the speaker. */
    fun enableAudioEffect() {
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.apply {
            mode = AudioManager.MODE_IN_COMMUNICATION
            isSpeakerphoneOn = true
        }
    }

    fun joinRoom(context: Context, roomToken: String) {
        this.roomToken = roomToken
        connect(context)
    }

    /** Connects to the joined room unless already connected or connecting. */
    fun connect(context: Context) {
        val token = roomToken ?: return
        if (room != null) return
        initialize()
        localVideoTrack?.enable(!isMutedCamera)
        val options = ConnectOptions.Builder(token).also(ConnectOptionsConfigurer(this)).build()
        state.value = Room.State.CONNECTING
        callState.value = CallInfo.ConnectingToRoom
        room = Video.connect(context, options, this)
    }

    /** The camera stops sending while the screen is not in front. */
    fun pause() {
        localVideoTrack?.enable(false)
    }

    fun disconnect() {
        room?.disconnect()
        room = null
    }

    /** Hanging up: leaves the room; the disconnection then closes the call. */
    fun leaveCall() {
        disconnect()
    }

    /** Releases the local tracks and forgets the participants, then asks the screen to close. */
    fun closeChat() {
        disconnect()
        localVideoTrack?.release()
        localAudioTrack?.release()
        localVideoTrack = null
        localAudioTrack = null
        previousParticipants.clear()
        dominantSpeaker = null
        participants.value = emptyList()
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.mode = AudioManager.MODE_NORMAL
        callState.postValue(CallInfo.CloseDialogEvent)
    }

    /** The close event was handled: the call goes back to idle. */
    fun setCloseDialogEvent() {
        callState.postValue(CallInfo.Idle)
    }

    fun setMutedOurMicrophone() {
        isMutedAudio = !isMutedAudio
        localAudioTrack?.enable(!isMutedAudio)
        callState.value = CallInfo.MutedMyAudio(isMutedAudio)
    }

    fun setMuteOurCamera() {
        isMutedCamera = !isMutedCamera
        localVideoTrack?.enable(!isMutedCamera)
        callState.value = CallInfo.MutedMyCamera(isMutedCamera)
    }

    /** A participant's video subscribed after the connect callbacks: the screen attaches the tiles again. */
    private val participantListener = VideoTrackSubscriptionListener({ remoteTracks.value = participants.value.orEmpty() to true }, {})

    private fun publishParticipants(list: List<RemoteParticipant>) {
        list.forEach { it.setListener(participantListener) }
        participants.value = list
        viewModelScope.launch { groupParticipantsSend() }
    }

    override fun onConnected(room: Room) {
        publishParticipants(room.remoteParticipants.toList())
        state.value = Room.State.CONNECTED
        callState.value = CallInfo.ConnectedVideoCall
        if (room.remoteParticipants.isNotEmpty()) remoteTracks.value = room.remoteParticipants.toList() to true
    }

    override fun onConnectFailure(room: Room, twilioException: TwilioException) {
        this.room = null
        state.value = Room.State.DISCONNECTED
        callState.value = CallInfo.FailedConnectingToRoom
    }

    override fun onReconnecting(room: Room, twilioException: TwilioException) {
        state.value = Room.State.RECONNECTING
        callState.value = CallInfo.ReconnectingToRoom
    }

    override fun onReconnected(room: Room) {
        state.value = Room.State.CONNECTED
        callState.value = CallInfo.ConnectedVideoCall
    }

    override fun onDisconnected(room: Room, twilioException: TwilioException?) {
        if (this.room === room) this.room = null
        state.value = Room.State.DISCONNECTED
        callState.value = CallInfo.DisconnectedRoom
    }

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
        val list = participants.value.orEmpty() + remoteParticipant
        publishParticipants(list)
        remoteTracks.value = list to true
        callState.value = CallInfo.ConnectedVideoCall
        state.value = room.state
    }

    // The remaining participants move up one tile: every sink is detached, then reattached.
    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
        val before = participants.value.orEmpty()
        val list = before - remoteParticipant
        remoteTracks.value = before to false
        publishParticipants(list)
        if (list.isNotEmpty()) remoteTracks.value = list to true
        if (dominantSpeaker == remoteParticipant) dominantSpeaker = null
        callState.value = CallInfo.ConnectedVideoCall
        state.value = room.state
    }

    override fun onDominantSpeakerChanged(room: Room, remoteParticipant: RemoteParticipant?) {
        dominantSpeaker = remoteParticipant
    }

    override fun onCleared() {
        disconnect()
        localVideoTrack?.release()
        localAudioTrack?.release()
    }

    companion object {
        /** The grid shows up to three remote participants; more go to the list. */
        const val MAX_NUMBER_OPPONENTS = 3
        private const val FRONT_CAMERA = "1"
    }
}
