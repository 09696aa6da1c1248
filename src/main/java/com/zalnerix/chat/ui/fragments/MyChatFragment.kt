/*
 * Drives the chat home screen: an inbox tab of active conversations, a tab of professional
 * categories, and a card for an active video-call room. onCreateView binds the layout.
 * onViewCreated registers a new-message broadcast receiver and attaches observers to three view
 * models, and onDestroyView detaches them all. onResume and onPause start and stop the
 * room-polling timer and the screen-display tracking as pairs. The list adapter lives in
 * chatState, and every reader of it goes through a null check. The ProfessionalChatView callbacks
 * turn list events into navigation or view-model queries.
 */
package com.zalnerix.chat.ui.fragments

import app.ui.listeners.MyChatAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import android.view.View.GONE
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import binding.FragmentMyChatBinding
import app.chat.nav.ActionToConversationActivity
import app.chat.nav.MyChatObserver
import app.chat.nav.MyChatRefreshListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import app.ui.contract.ProfessionalChatView
import java.io.Serializable
import app.chat.nav.HideVideoCallLambda
import app.chat.nav.MyChatRoomLambda
import com.zalnerix.chat.ui.components.VideoCallComponent
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import app.chat.ChatTab
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.ScreenDisplay
import chat.viewmodels.*
import chat.viewmodels.TimerGetVideoCallViewModel
import chat.viewmodels.VideoCallIncomingViewModel

class MyChatFragment : Fragment(), ProfessionalChatView {

    /**
     * Koin's viewModel() delegate creates this lazily on first access and scopes it to the
     * fragment, so it outlives view recreation; the viewModel property below returns this same
     * instance.
     */
    val chatViewModel: MyChatViewModel by viewModel()
    private val videoCallViewModel: TimerGetVideoCallViewModel by viewModel()
    internal val professionalViewModel: VideoCallIncomingViewModel by viewModel()

    /**
     * Set in onViewCreated, and every navigation callback reads it, so calling one of them earlier
     * throws.
     */
    lateinit var navController: NavController

    /**
     * Assigned in onCreateView; the observers that read it are only attached after that, in
     * onViewCreated.
     */
    lateinit var binding: FragmentMyChatBinding

    // Refreshes the inbox list when a new message is broadcast
    private val conversationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null chatState also fails the content-type check, so nothing updates before an
            // adapter exists or while the professionals tab is shown.
            if (intent == null) return
            if (intent.action != NOTIFY_HAS_NEW_MESSAGES) return
            if (chatState?.contentType != ChatTab.INBOX) return
            // A broadcast without this extra is ignored.
            val activeConversationId = intent.getStringExtra(ID_NEW_MESSAGE)
            if (activeConversationId != null) {
                val currentAdapter = chatState ?: return
                // The view model is updated first, so the sorted list read next reflects this
                // conversation.
                chatViewModel.updateActiveConversation(activeConversationId)
                val currentDataSet = chatViewModel.getSortedConversations()
                // The second argument becomes true once the inbox holds five or more
                // conversations, per isLimitReached.
                currentAdapter.setConversations(
                    currentDataSet,
                    isLimitReached(ChatTab.INBOX),
                )
            }
        }
    }

    /**
     * Built with this fragment and index 0; the same class with index 1 observes video-call events
     * below.
     */
    private val conversationsObserver = MyChatObserver(this, 0)

    private val professionalsObserver = MyChatRefreshListener(this)

    // The inbox tab is enabled only while the member has conversations (sent on resume from the other tab)
    private val inboxStateObserver = Observer<Boolean> { hasConversations ->
        chatState?.run { this.hasConversations = hasConversations; notifyItemChanged(0) }
    }

    private val professionalLoadingObserver = MyChatObserver(this, 1)

    // The card of a professional's call shows while the room is active, as on the conversation screen
    private val videoCallStateObserver = Observer<RoomActive?> { room ->
        val card = binding.cardVideocallComponent
        if (room != null) {
            // Reconfigured on every non-null emission, so the card always shows the latest room's
            // name, photo and id.
            binding.videoCallComponent.setConfigComponent(VideoCallComponent.VideoCallComponentConfig(room.completeName, room.urlPhoto, room.idRoom,
                MyChatRoomLambda(this, room), HideVideoCallLambda(this, room)))
            // Animates only on a hidden-to-visible change; a new room while the card is already
            // showing updates its content without replaying the animation.
            if (card.visibility == GONE) {
                card.startAnimation(AnimationUtils.loadAnimation(card.context, R.anim.anim_top_up))
                card.visibility = View.VISIBLE
            }
        } else if (card.visibility == View.VISIBLE) {
            // A null room hides the card only when it is visible, so repeated nulls do nothing.
            card.startAnimation(AnimationUtils.loadAnimation(card.context, R.anim.anim_top_down))
            card.visibility = GONE
        }
    }

    // Neither list loaded
    private val loadingObserver = Observer<Boolean> {
        // The emitted value is ignored: any emission from failureLiveData clears the loader, stops
        // the swipe spinner and shows the generic error toast.
        binding.frameLoading.visibility = GONE
        binding.swipeLayout.isRefreshing = false
        Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
    }

    internal val viewModel: MyChatViewModel get() = chatViewModel

    /**
     * Stays null until assigned from outside this class; every reader here uses ?. or ?:, so
     * updates are skipped while it is null.
     */
    @JvmField var chatState: MyChatAdapter? = null

    // Life Cycle

    override fun onPause() {
        super.onPause()
        // Undoes the addScreenDisplay call and the timer start made in onResume, keeping both
        // paired across pause and resume.
        chatViewModel.removeScreenDisplay()
        videoCallViewModel.stopCheckRoomIdInTimer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment manager attaches the returned root.
        binding = FragmentMyChatBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()

        activity?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app. When activity
            // is null nothing is registered, and onDestroyView tolerates that.
            ContextCompat.registerReceiver(
                it, conversationReceiver,
                IntentFilter(NOTIFY_HAS_NEW_MESSAGES), ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        // Each observer is tied to viewLifecycleOwner, so it stops receiving once the view is
        // destroyed.
        chatViewModel.conversationsActiveLiveData.observe(
            viewLifecycleOwner,
            conversationsObserver
        )
        chatViewModel.professionalCategoriesLiveData.observe(
            viewLifecycleOwner,
            professionalsObserver
        )
        chatViewModel.failureLiveData.observe(
            viewLifecycleOwner,
            loadingObserver
        )
        // The Boolean from loadingLiveData is used as whether the member has conversations.
        chatViewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            inboxStateObserver
        )
        videoCallViewModel.roomActiveLiveData.observe(
            viewLifecycleOwner,
            videoCallStateObserver
        )
        professionalViewModel.videoCallEvents.observe(
            viewLifecycleOwner,
            professionalLoadingObserver
        )
        // A new MyChatRefreshListener, separate from professionalsObserver, handles
        // pull-to-refresh.
        binding.swipeLayout.setOnRefreshListener(MyChatRefreshListener(this))
            // Color Scheme Colors
        binding.swipeLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.corporate_color)
        )
        // Starts the list at its first item before initData loads the data.
        binding.recyclerView.scrollToPosition(INITIAL_VALUE)
        chatViewModel.initData()
    }

    override fun onResume() {
        super.onResume()
        // Passes the adapter's current tab, or null when no adapter has been set yet.
        chatViewModel.resumeChat(contentType = chatState?.contentType)
        chatViewModel.addScreenDisplay(screenDisplay = ScreenDisplay.MAIN_CHAT)
        videoCallViewModel.startCheckRoomIdInTimer()
    }

    // Functions

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches each of the six observers added in onViewCreated.
        chatViewModel.professionalCategoriesLiveData.removeObserver(
            professionalsObserver
        )
        chatViewModel.conversationsActiveLiveData.removeObserver(
            conversationsObserver
        )
        chatViewModel.failureLiveData.removeObserver(loadingObserver)
        chatViewModel.loadingLiveData.removeObserver(inboxStateObserver)
        videoCallViewModel.roomActiveLiveData.removeObserver(
            videoCallStateObserver
        )
        professionalViewModel.videoCallEvents.removeObserver(
            professionalLoadingObserver
        )
        try {
            // unregisterReceiver throws when the receiver was never registered, for example when
            // activity was null in onViewCreated; the catch lets view teardown continue.
            activity?.unregisterReceiver(conversationReceiver)
        } catch (ignore: Exception) {
        }
    }

    override fun showEmptyState() {
        // showEmptyState, showProgress and hideProgress each navigate only from main_chat, so a
        // repeated call after leaving that screen does nothing.
        val destinationId = navController.currentDestination?.id
        if (destinationId == R.id.main_chat) {
            navController.navigate(
                resId = R.id.nav_to_wallet,
                args = null,
                navOptions = null,
            )
        }
    }

    override fun showProgress() {
        val destinationId = navController.currentDestination?.id
        if (destinationId == R.id.main_chat) {
            navController.navigate(
                resId = R.id.nav_to_qr,
                args = null,
                navOptions = null,
            )
        }
    }

    override fun hideProgress() {
        val destinationId = navController.currentDestination?.id
        if (destinationId == R.id.main_chat) {
            navController.navigate(
                resId = R.id.nav_to_settings,
                args = null,
                navOptions = null,
            )
        }
    }

    override fun showConversationActive(conversation: ConversationActive) {
        val action = ActionToConversationActivity(
            conversation
        )
        // navigate throws when the current destination lacks this action, for example after a
        // double tap has already left the screen; checking first turns that case into a no-op.
        if (navController.currentDestination?.getAction(R.id.action_to_conversation_activity) != null) {
            navController.navigate(
                action
            )
        }
    }

    override fun showProfessionalCategory(category: ProfessionalCategory) {
        if (navController.currentDestination?.getAction(R.id.action_to_professional_for_new_chat) != null) {
            navController.navigate(
                resId = R.id.action_to_professional_for_new_chat,
                args = Bundle().apply {
                    // The argument type is chosen at runtime, Parcelable first and then
                    // Serializable; if ProfessionalCategory is neither, the bundle goes out
                    // without a category.
                    if (Parcelable::class.java.isAssignableFrom(ProfessionalCategory::class.java)) {
                        putParcelable("category", category as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(
                            ProfessionalCategory::class.java
                        )
                    ) {
                        putSerializable("category", category as Serializable)
                    }
                },
                navOptions = null
            )
        }
    }

    override fun onTabSelected(position: Int) {
        // Position 0 is the inbox; any other position is treated as the professionals tab.
        if (position == INITIAL_VALUE) {
            // Publish new conversations active to UI
            val newConversationsActive = chatViewModel.getSortedConversations()
            // postValue delivers later on the main thread, so conversationsObserver receives the
            // list after this method returns.
            chatViewModel.conversationsActiveLiveData.postValue(newConversationsActive)
        } else {
            chatViewModel.publishProfessionalCategories()
        }
    }

    override fun onAddClick() = showProfessionalCategories()

    override fun showProfessionalCategories() {
        chatViewModel.publishProfessionalCategories()
    }

    fun isLimitReached(type : ChatTab): Boolean {
        return if (type == ChatTab.INBOX) {
            // Five is the cut-off: four items give false, five or more give true.
            chatViewModel.conversationActiveList.size >= 5
        } else {
            chatViewModel.professionalCategoryList.size >= 5
        }
    }

    override fun showMessage(type: ChatTab, text: String) {
        when(type) {
            ChatTab.INBOX -> {
                // isWord is false exactly when the search text is empty, and both tabs follow the
                // same rule.
                chatViewModel.getConversationsBy(
                    isWord = text.isNotEmpty(),
                    input = text
                )
            }
            ChatTab.PROFESSIONALS -> {
                chatViewModel.getCategoriesBy(
                    isWord = text.isNotEmpty(),
                    input = text
                )
            }
        }
    }

    companion object {
        /**
         * Serves both as the initial scroll position and as the inbox tab index in onTabSelected.
         */
        const val INITIAL_VALUE = 0
        private const val NOTIFY_HAS_NEW_MESSAGES = "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES"
        private const val ID_NEW_MESSAGE = "ID_NEW_MESSAGE"
    }
}
