/*
 * Runs the screen for a group video call and turns view model updates into layout changes. Four
 * LiveData streams feed it: room state drives the loading and waiting overlays, call events pick a
 * layout by remote participant count and tint the mute buttons, participant lists reach the
 * overflow list adapter, and track add or remove events bind remote video to three fixed
 * renderers. The lifecycle sets the call order: initialize in onCreate, joinRoom with the
 * navigation token in onViewCreated, connect in onStart, pause in onPause, then disconnect and
 * detach observers in onStop. Buttons only forward to the view model.
 */
package com.zalnerix.chat.ui.fragments

import app.ui.listeners.ParticipantsAdapter
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import binding.ChatBinding
import com.proyecto.zapopanalcubo.R
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room.State as CallState
import app.chat.nav.VideoCallGroupFragmentArgs as VideoCallGroupArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import chat.viewmodels.VideoCallGroupViewModel
import chat.viewmodels.VideoCallGroupViewModel.CallInfo

class VideoCallGroupFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every observer reads it, so observers are registered only once the
     * view exists.
     */
    private lateinit var binding: ChatBinding
    private val args: VideoCallGroupArgs by navArgs()

    val viewModel by viewModel<VideoCallGroupViewModel>()

    //List Adapter
    private var participantsAdapter: ParticipantsAdapter? = null

    /**
     * Does nothing until the overflow branch of callStateObserver has created an adapter, because
     * of the safe call.
     */
    private val participantsObserver = Observer<List<RemoteParticipant>> {
        participantsAdapter?.setParticipants(it)
    }

    /**
     * The pair carries the participant list first and, second, whether tracks were added (true) or
     * removed (false).
     */
    private val remoteTracksObserver = Observer<Pair<List<RemoteParticipant>, Boolean>> {
        val remoteParticipants = it.first
        val isAddedRemoteTrack = it.second
        if (isAddedRemoteTrack) addRemoteVideoSinks(remoteParticipants)
        else removeRemoteVideoSinks(remoteParticipants)
    }

    private val callStateObserver = Observer<CallInfo> {
        when (it) {
            is CallInfo.ConnectedVideoCall -> {
                // A missing participant value counts as zero. The count then picks a layout: for
                // example, 2 remote participants fall into the 2..3 branch, which also hides the
                // local-only card. A count that matches no branch leaves every layout as it was.
                val remoteParticipants = viewModel.participants.value?:listOf()

                val numberRemoteOpponents = remoteParticipants.count()
                when {
                    numberRemoteOpponents == 1 -> {
                        binding.layoutContentThreeParticipants.setVisibility(View.VISIBLE)
                        binding.layoutContentTwoOMoreThanThreeParticipants.visibility = View.GONE
                        binding.videoLayoutOnlyLocalParticipant.mirror = true
                        viewModel.initialize()
                        viewModel.enableAudioEffect()
                    }
                    numberRemoteOpponents in 2..3 -> {
                        binding.layoutContentThreeParticipants.setVisibility(View.VISIBLE)
                        binding.cvLayoutOnlyLocalParticipant.setVisibility(View.GONE)
                        binding.layoutContentTwoOMoreThanThreeParticipants.setVisibility(View.GONE)
                        binding.videoLayoutOnlyLocalParticipant.mirror = true
                        viewModel.enableAudioEffect()
                    }
                    numberRemoteOpponents > VideoCallGroupViewModel.MAX_NUMBER_OPPONENTS -> {
                        binding.rvVideocallOtherParticipants.setVisibility(View.VISIBLE)
                        // The new adapter is kept in participantsAdapter, so later participant
                        // lists reach it through participantsObserver.
                        binding.rvVideocallOtherParticipants.adapter = ParticipantsAdapter(remoteParticipants).also { participantsAdapter = it }
                        binding.layoutContentThreeParticipants.setVisibility(View.GONE)
                        binding.layoutContentTwoOMoreThanThreeParticipants.setVisibility(View.VISIBLE)
                        binding.localVideoParticipant.mirror = true
                        viewModel.enableAudioEffect()
                    }
                }
                // The volume keys adjust the voice-call stream while the call is connected.
                activity?.volumeControlStream = AudioManager.STREAM_VOICE_CALL
            }
            is CallInfo.MutedMyAudio -> {
                // The wrapped drawable is tinted with the selected color while muted and the
                // default call color otherwise.
                DrawableCompat.setTint(
                    DrawableCompat.wrap(binding.btnMuteAudio.drawable),
                    ContextCompat.getColor(
                        requireContext(),
                        when {
                            it.isMutedAudio -> R.color.segment_button_selected
                            else -> R.color.color_button_videocall
                        }
                    )
                )
            }
            is CallInfo.MutedMyCamera -> {
                DrawableCompat.setTint(
                    DrawableCompat.wrap(binding.btnMuteCamera.drawable),
                    ContextCompat.getColor(
                        requireContext(),
                        when {
                            it.isMutedCamera -> R.color.segment_button_selected
                            else -> R.color.color_button_videocall
                        }
                    )
                )
            }

            // These states only show the loading overlay. Nothing in this observer hides it again;
            // stateObserver hides it when the room reaches CONNECTED.
            VideoCallGroupViewModel.CallInfo.ConnectingToRoom,
            VideoCallGroupViewModel.CallInfo.FailedConnectingToRoom,
            VideoCallGroupViewModel.CallInfo.Idle,
            VideoCallGroupViewModel.CallInfo.ReconnectingToRoom -> binding.frameLoading.setVisibility(View.VISIBLE)

            // The chat is closed first, and the loading overlay stays visible afterwards.
            VideoCallGroupViewModel.CallInfo.DisconnectedRoom -> {
                viewModel.closeChat()
                binding.frameLoading.setVisibility(View.VISIBLE)
            }

            // Acknowledges the event in the view model before handing navigation to
            // accessToMainActivity.
            VideoCallGroupViewModel.CallInfo.CloseDialogEvent -> {
                viewModel.setCloseDialogEvent()
                findNavController().accessToMainActivity(true)
            }
        }
    }

    /**
     * Maps the room's connection state onto the loading and waiting overlays. For example,
     * CONNECTED with exactly 1 remote participant hides loading and shows the waiting frame.
     */
    private val stateObserver = Observer<CallState> {

        when (it) {
            CallState.CONNECTING -> {
                binding.frameLoading.visibility = View.VISIBLE
                binding.frameWaitOtherParticipants.visibility = View.GONE
            }
            CallState.DISCONNECTED,
            CallState.RECONNECTING -> {
                binding.frameLoading.visibility = View.VISIBLE
                binding.frameWaitOtherParticipants.visibility = View.GONE
            }
            CallState.CONNECTED -> {
                val remoteParticipants = viewModel.participants.value?:listOf()
                val numberRemoteOpponents = remoteParticipants.count()
                when {
                    numberRemoteOpponents == 1 -> {
                        binding.frameLoading.visibility = View.GONE
                        binding.frameWaitOtherParticipants.visibility = View.VISIBLE
                    }
                    // The order of checks matters. A count of 1 is taken above, so a count of 0 or
                    // less lands here and leaves both frames unchanged.
                    numberRemoteOpponents <= DEFAULT_INDEX -> {
                        // Switching between calls, nothing to update yet
                    }
                    numberRemoteOpponents in 2..3 -> {
                        binding.frameLoading.visibility = View.GONE
                        binding.frameWaitOtherParticipants.visibility = View.GONE
                    }
                    numberRemoteOpponents > 3 -> {
                        binding.frameLoading.visibility = View.GONE
                        binding.frameWaitOtherParticipants.visibility = View.GONE
                    }
                }
            }
            else -> {
                binding.frameLoading.visibility = View.VISIBLE
                binding.frameWaitOtherParticipants.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so the view model is set up before onViewCreated calls
        // joinRoom.
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent container. The root is what the fragment shows.
        binding = ChatBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers are bound to viewLifecycleOwner, so they stop receiving updates when the
        // fragment's view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.remoteTracks.observe(viewLifecycleOwner, remoteTracksObserver)
        viewModel.participants.observe(viewLifecycleOwner, participantsObserver)
        viewModel.callState.observe(viewLifecycleOwner, callStateObserver)
        binding.btnMuteAudio.setOnClickListener { viewModel.setMutedOurMicrophone() }
        binding.btnMuteCamera.setOnClickListener { viewModel.setMuteOurCamera() }
        binding.btnHang.setOnClickListener { viewModel.disconnect() }
        // Joins with the room token passed in the navigation arguments.
        viewModel.joinRoom(requireContext(), args.roomToken)
    }

    override fun onStart() {
        super.onStart()
        // onStop removes these observers, so they are registered again here when the fragment
        // restarts. Passing an observer that is already attached to the same owner adds nothing
        // new in LiveData.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.remoteTracks.observe(viewLifecycleOwner, remoteTracksObserver)
        viewModel.participants.observe(viewLifecycleOwner, participantsObserver)
        viewModel.callState.observe(viewLifecycleOwner, callStateObserver)
        // Connects every time the fragment starts, matching the disconnect in onStop.
        viewModel.connect(requireContext())
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onStop() {
        // Disconnects before detaching the observers. Events that arrive before removal can still
        // update the views.
        viewModel.disconnect()
        viewModel.state.removeObserver(stateObserver)
        viewModel.remoteTracks.removeObserver(remoteTracksObserver)
        viewModel.participants.removeObserver(participantsObserver)
        viewModel.callState.removeObserver(callStateObserver)
        super.onStop()
    }

    /**
     * Clears the overflow list's adapter, layout manager and visibility. Afterwards
     * participantsObserver does nothing until a new adapter is created.
     */
    fun releaseParticipantsList() {
        participantsAdapter = null
        binding.rvVideocallOtherParticipants.adapter = null
        binding.rvVideocallOtherParticipants.layoutManager = null
        binding.rvVideocallOtherParticipants.setVisibility(View.GONE)
    }

    /**
     * The list index picks the renderer: 0, 1 and 2 map to the three fixed video layouts. With 4
     * participants, index 3 is skipped. Only each participant's first video publication is used,
     * and one without a track is passed over silently.
     */
    fun addRemoteVideoSinks(remoteParticipants: List<RemoteParticipant>) {
        remoteParticipants.forEachIndexed { index, remoteParticipant ->
            when (index) {
                0 -> {
                    val videoPublication = remoteParticipant.remoteVideoTracks.firstOrNull()
                    videoPublication?.remoteVideoTrack?.addSink(binding.videoLayoutThreeRemoteOne)
                }
                1 -> {
                    val videoPublication = remoteParticipant.remoteVideoTracks.firstOrNull()
                    videoPublication?.remoteVideoTrack?.addSink(binding.videoLayoutThreeRemoteTwo)
                }
                2 -> {
                    val videoPublication = remoteParticipant.remoteVideoTracks.firstOrNull()
                    videoPublication?.remoteVideoTrack?.addSink(binding.videoLayoutThreeRemoteThree)
                    // The third card is shown only when a third participant exists.
                    binding.cvLayoutThreeParticipantsRemoteThree.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * Mirrors addRemoteVideoSinks index for index, so each track is detached from the same
     * renderer it was attached to.
     */
    fun removeRemoteVideoSinks(remoteParticipants: List<RemoteParticipant>) {
        remoteParticipants.forEachIndexed { index, remoteParticipant ->
            when (index) {
                0 -> {
                    val videoPublication = remoteParticipant.remoteVideoTracks.firstOrNull()
                    videoPublication?.remoteVideoTrack?.removeSink(binding.videoLayoutThreeRemoteOne)
                }
                1 -> {
                    val videoPublication = remoteParticipant.remoteVideoTracks.firstOrNull()
                    videoPublication?.remoteVideoTrack?.removeSink(binding.videoLayoutThreeRemoteTwo)
                }
                2 -> {
                    val videoPublication = remoteParticipant.remoteVideoTracks.firstOrNull()
                    videoPublication?.remoteVideoTrack?.removeSink(binding.videoLayoutThreeRemoteThree)
                    // Hiding the third card reverses the visibility change made when its sink was
                    // added.
                    binding.cvLayoutThreeParticipantsRemoteThree.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Used in stateObserver as the participant count at or below which the overlays stay
         * unchanged.
         */
        const val DEFAULT_INDEX = 0
    }
}
