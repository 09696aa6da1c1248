package com.zalnerix.chat.ui.fragments

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.nav.BackPressCallback
import app.chat.nav.ConversationActionObserver
import app.chat.nav.ConversationFragmentArgs
import app.chat.nav.ConversationObserver
import app.chat.nav.MessageAndActiveRoomObserver
import app.chat.nav.ConversationScrollListener
import app.chat.nav.ConversationStateObserver
import app.chat.nav.PermissionAndConversationListener
import app.ui.binding.MultiRootBinding
import app.ui.listeners.ConversationAdapter
import chat.viewmodels.ConversationViewModel
import chat.viewmodels.VideoCallIncomingViewModel
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent
import com.zalnerix.chat.ui.components.ToolbarConversationComponent
import com.zalnerix.chat.ui.components.VideoCallComponent
import chat.viewmodels.TimerGetVideoCallViewModel
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One open conversation: the toolbar with the professional, the messages page by page, the input
 * bar that sends through the chat client, and the card of a video call the professional starts.
 * The views live in [viewBinding]: titleView the input bar, iconView the call card, labelView the
 * loading overlay, actionView the toolbar, detailView the call component, extraView the messages.
 */
class ConversationFragment : Fragment(), ConversationAdapter.MessageListener {

    val args: ConversationFragmentArgs by navArgs()

    val conversationViewModel: ConversationViewModel by viewModel {
        parametersOf(args.conversation.idConversation)
    }

    /** Joins or cancels the video call offered on the conversation's call card. */
    val videoCallViewModel: VideoCallIncomingViewModel by viewModel()

    /** Polls for a professional's open call room, whose card then shows over the conversation. */
    private val roomViewModel: TimerGetVideoCallViewModel by viewModel()

    @JvmField
    var viewBinding: MultiRootBinding? = null

    val binding: MultiRootBinding
        get() = viewBinding!!

    @JvmField
    var messageAdapter: ConversationAdapter? = null

    /** Only the first page scrolls to the newest message. */
    @JvmField
    val firstLoad = AtomicBoolean(true)

    lateinit var navController: NavController

    val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Asks for the storage permission before files can be picked; the answer goes to the listener. */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionAndConversationListener(this))

    /** Picks a file to send; the picked document goes to the view model's preview. */
    val mediaLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument(), ConversationObserver(this, 0))

    /** A new-message push while the chat client is not connected yet reloads the newest page. */
    @JvmField
    val newMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            conversationViewModel.getLastMessages(args.conversation.idConversation, PAGE_SIZE, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_conversation, container, false) as ConstraintLayout
        viewBinding = MultiRootBinding(
            root,
            root.findViewById<BottomBarSendMessageComponent>(R.id.bottom_bar_send_message),
            root.findViewById<CardView>(R.id.card_videocall_component),
            root.findViewById<FrameLayout>(R.id.frame_conversation_loading),
            root.findViewById<ToolbarConversationComponent>(R.id.toolbar_info),
            root.findViewById<VideoCallComponent>(R.id.video_call_component),
            root.findViewById<RecyclerView>(R.id.messages_list),
            null,
            0
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        val toolbar = binding.actionView as ToolbarConversationComponent
        val bottomBar = binding.titleView as BottomBarSendMessageComponent
        val messages = binding.extraView as RecyclerView
        messages.layoutManager = LinearLayoutManager(requireContext())
        messages.addOnScrollListener(ConversationScrollListener(this))
        toolbar.listener = object : ToolbarConversationComponent.BackClickListener {
            override fun onBackClick() = BackPressCallback(this@ConversationFragment).onConfirm()
        }
        args.staffcategory?.let(toolbar::setTypeProfessional)
        bottomBar.listener = object : BottomBarSendMessageComponent.SendMessageListener {
            override fun onSendMessage(message: String) = send(message)
            override fun onFilesSearch() = permissionLauncher.launch(storagePermissions)
            override fun onFilesReset() {
                conversationViewModel.sendState.set(ConversationViewModel.SendState.TEXT_MESSAGE)
                conversationViewModel.pendingFile = null
                bottomBar.reset()
            }
        }

        with(conversationViewModel) {
            activeConversationLiveData.observe(viewLifecycleOwner, PermissionAndConversationListener(this@ConversationFragment))
            conversationLiveData.observe(viewLifecycleOwner, ConversationObserver(this@ConversationFragment, 0))
            messageLiveData.observe(viewLifecycleOwner, MessageAndActiveRoomObserver(this@ConversationFragment, 0))
            eventLiveData.observe(viewLifecycleOwner, ConversationStateObserver(this@ConversationFragment, 0))
            authErrorLiveData.observe(viewLifecycleOwner, ConversationStateObserver(this@ConversationFragment, 1))
            errorLiveData.observe(viewLifecycleOwner, ConversationActionObserver(this@ConversationFragment, 0))
            // A tapped file's link, once the chat service hands it over
            textLiveData.observe(viewLifecycleOwner, ConversationObserver(this@ConversationFragment, 1))
            roomViewModel.roomActiveLiveData.observe(viewLifecycleOwner, MessageAndActiveRoomObserver(this@ConversationFragment, 1))
            videoCallViewModel.videoCallEvents.observe(viewLifecycleOwner, ConversationActionObserver(this@ConversationFragment, 1))
            activeConversationLiveData.value = args.conversation
            // Until the chat connects (the state observer unregisters it then), a push reloads the page
            ContextCompat.registerReceiver(requireActivity(), newMessageReceiver, IntentFilter(NOTIFY_HAS_NEW_MESSAGES), ContextCompat.RECEIVER_NOT_EXPORTED)
            getLastMessages(args.conversation.idConversation, PAGE_SIZE, null)
            connect()
        }
    }

    /** Queues a text (or keeps the file picked) and connects: the view model sends it once the conversation is open. */
    private fun send(message: String) {
        // A picked file shows its name in the bar; it goes as the file, not as that name's text
        val file = conversationViewModel.pendingFile != null && conversationViewModel.sendState.get() == ConversationViewModel.SendState.SEND_FILE_MESSAGE
        if (!file && message.isBlank()) return
        val bottomBar = binding.titleView as BottomBarSendMessageComponent
        bottomBar.binding.progress.isVisible = true
        bottomBar.binding.guideline.isVisible = false
        bottomBar.binding.subtitle.isEnabled = false
        with(conversationViewModel) {
            if (!file) {
                sendState.set(ConversationViewModel.SendState.TEXT_MESSAGE)
                pendingText = message
            }
            connect()
        }
    }

    override fun onLoadNextPage(page: Int, token: String) {
        conversationViewModel.getLastMessages(args.conversation.idConversation, PAGE_SIZE, token)
    }

    override fun onOpenFile(url: String) {
        conversationViewModel.pendingMediaSid = url
        conversationViewModel.sendState.set(ConversationViewModel.SendState.GET_FILE)
        conversationViewModel.connect()
    }

    override fun onResume() {
        super.onResume()
        conversationViewModel.addScreenDisplay()
    }

    override fun onPause() {
        super.onPause()
        conversationViewModel.removeScreenDisplay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            requireActivity().unregisterReceiver(newMessageReceiver)
        } catch (ignore: Exception) {
        }
        messageAdapter = null
        viewBinding = null
    }

    object EnumSwitchMap {
        /** ConversationEvent ordinal to the observer's branch: 1 connected, 2 message sent. */
        @JvmField
        val CONVERSATION_EVENT = IntArray(ConversationViewModel.ConversationEvent.entries.size).apply {
            this[ConversationViewModel.ConversationEvent.CHAT_CONNECTED.ordinal] = 1
            this[ConversationViewModel.ConversationEvent.MESSAGE_SENT.ordinal] = 2
        }
    }

    companion object {
        const val stable = 0
        const val REQUEST_CODE = 1
        private const val PAGE_SIZE = 20
        private const val NOTIFY_HAS_NEW_MESSAGES = "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES"
    }
}
