/*
 * Runs the video-call screen. A presenter drives the two video views and reports back through the
 * CallView methods, which update the mute icons, hide the loading frame or show the end-of-call
 * dialog. onViewCreated initializes the presenter, wires the hang-up, mute and camera buttons, and
 * connects to the room using the navigation token. onResume starts the call only when the host
 * activity's permissions are all granted, and onPause disconnects. The view model's call-active
 * flag showing the end dialog when it turns false.
 */
package com.zalnerix.chat.ui.fragments

import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.activities.VideoCallActivity
import databinding.FragmentVideoCallBinding
import app.clicklisteners.ConfirmationSingleButtonDialog
import app.clicklisteners.ConfirmationListener
import app.clicklisteners.SingleButtonDialogData
import app.chat.nav.VideoCallFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import videocall.CallPresenter
import videocall.CallPresenterImpl
import videocall.CallView
import chat.viewmodels.VideoCallStatusViewModel

class VideoCallFragment : Fragment(), CallView {

    private val navArgs: VideoCallFragmentArgs by navArgs()
    private val viewModel: VideoCallStatusViewModel by viewModel()

    private lateinit var binding: FragmentVideoCallBinding

    /**
     * Lazy, so the presenter is created on first use in onViewCreated, after onCreateView has set
     * the lateinit binding. Earlier access would fail.
     */
    val callPresenter: CallPresenter by lazy {
        CallPresenterImpl(
            requireContext(),
            binding.primaryVideoView,
            binding.thumbnailVideoView,
            this
        )
    }

    /**
     * Only false triggers the dialog, and true is ignored. It is a field so onDestroyView can
     * remove the same instance.
     */
    private val stateObserver = Observer<Boolean> { active ->
        if (!active) showCallEndedDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent view.
        binding = FragmentVideoCallBinding.inflate(
            inflater,
            null,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialization must come before connectToRoom at the end of this method.
        callPresenter.initialize()
        viewModel.callActiveLiveData.observe(viewLifecycleOwner, stateObserver)

        // Hang-up disconnects first, then finishes the host activity.
        binding.btnHang.setOnClickListener {
            callPresenter.disconnect()
            activity?.finish()
        }

        binding.btnMuteAudio.setOnClickListener {
            callPresenter.changeAudioState()
        }

        binding.btnMuteCamera.setOnClickListener {
            callPresenter.changeVideoState()
        }

        callPresenter.connectToRoom(requireContext(), navArgs.roomToken)
    }

    /**
     * Enabled shows ic_audio in corporate_color. Disabled shows ic_audio_content in
     * text_light_gray.
     */
    override fun updateAudioState(audioEnabled: Boolean) {
        binding.btnMuteAudio.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (audioEnabled) R.drawable.ic_audio else R.drawable.ic_audio_content
            )
        )
        binding.btnMuteAudio.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                if (audioEnabled) R.color.corporate_color else R.color.text_light_gray
            )
        )
    }

    /**
     * Uses the same enabled/disabled scheme as updateAudioState, applied to the camera button.
     */
    override fun updateVideoState(videoEnabled: Boolean) {
        binding.btnMuteCamera.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (videoEnabled) R.drawable.ic_video_camera else R.drawable.ic_video_camera_content
            )
        )
        binding.btnMuteCamera.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                if (videoEnabled) R.color.corporate_color else R.color.text_light_gray
            )
        )
    }

    override fun showCallEndedDialog() {
        val dialogData = SingleButtonDialogData(
            getString(R.string.txt_ops),
            getString(R.string.txt_call_finalized),
            getString(R.string.btn_txt_accept),
            object : ConfirmationListener {
                // Accepting the dialog finishes the host activity.
                override fun onAction() {
                    activity?.finish()
                }
            }
        )
        val dialog = ConfirmationSingleButtonDialog()
        with(dialog) {
            this.data = dialogData
            show(this@VideoCallFragment.childFragmentManager, "ERROR_ROOM_CONNECTION")
        }
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // The host must be a VideoCallActivity, or this cast throws. With an empty permissions
        // list, all returns true.
        val hasPermissions = (requireActivity() as VideoCallActivity).permissions.all {
            ContextCompat.checkSelfPermission(context, it) ==
                    PackageManager.PERMISSION_GRANTED
        }

        // When a permission is missing, the call does not start until a later resume finds all of
        // them granted.
        if (hasPermissions) callPresenter.startCall(requireContext())
    }

    override fun hideLoading() {
        binding.frameLoading.visibility = View.GONE
    }

    override fun onDestroyView() {
        callPresenter.stopPreview()
        viewModel.callActiveLiveData.removeObserver(stateObserver)
        super.onDestroyView()
    }

    /**
     * Disconnecting on every pause ends the call whenever the screen leaves the foreground.
     */
    override fun onPause() {
        callPresenter.disconnect()
        super.onPause()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
