/*
 * Lists the professionals passed in the navigation category, filters them by search and opens a
 * chat with the one the user picks. A pick calls onSizeChanged, which records the chosen id, shows
 * the loading frame and asks the view model for an existing conversation. The searchResult
 * observer then does one of three things: shows an error, asks for a new conversation, or
 * navigates. The newConversationResult observer navigates or shows an error. retryId and
 * retryIndex hold the last pick, so the error dialog can run the same request again.
 */
package com.zalnerix.chat.ui.fragments

import app.ui.listeners.ProfessionalsForNewChatAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.ui.contract.CombinedChatView
import databinding.FragmentProfessionalForNewChatBinding
import app.clicklisteners.ResultScreenFragment
import app.chat.nav.ProfessionalForNewChatFragmentArgs
import app.chat.nav.ActionToConversationActivity
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import chat.viewmodels.ProfessionalForNewChatViewModel

class ProfessionalForNewChatFragment : Fragment(),
    CombinedChatView {

    private val navArgs: ProfessionalForNewChatFragmentArgs by navArgs()
    /**
     * The view model is built lazily with the category's staff list, or an empty list when the
     * category is null. Its first use, in onViewCreated, comes after the navigation arguments
     * exist.
     */
    private val viewModel: ProfessionalForNewChatViewModel by viewModel {
        parametersOf(
            navArgs.category?.staff ?: arrayListOf<ProfessionalForNewChat>()
        )
    }

    private var binding: FragmentProfessionalForNewChatBinding? = null
    private var navController: NavController? = null
    private var adapter: ProfessionalsForNewChatAdapter? = null
    /**
     * These stay null until the first onSizeChanged call. They are reused by the retry button and
     * by the new-conversation step below.
     */
    private var retryId: Int? = null
    private var retryIndex: Int? = null

    /**
     * Kept as a field so onDestroyView can remove this exact instance. It needs binding to be set,
     * which onCreateView does.
     */
    private val observer = Observer<List<ProfessionalForNewChat>> {
        binding!!.frameLoading.visibility = View.GONE
        adapter?.setProfessionals(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val newBinding = FragmentProfessionalForNewChatBinding.inflate(
            inflater,
            container,
            false
        )
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // This fragment is passed as the CombinedChatView the adapter receives, so callbacks made
        // through that interface reach showToast, onSizeChanged and onBack.
        adapter = ProfessionalsForNewChatAdapter(navArgs.category, this)
        binding!!.rvProfessionalForNewChat.adapter = adapter
        viewModel.professionalsLiveData.observe(viewLifecycleOwner, observer)
        // The pair is read as (found, conversation). If found is true but retryId is null, nothing
        // happens and the loading frame stays hidden.
        viewModel.searchResult.observe(viewLifecycleOwner, Observer<Pair<Boolean, ConversationActive?>> { (found, conversation) ->
            binding!!.frameLoading.visibility = View.GONE
            if (!found) showErrorDialog()
            // Found with no conversation yet: one is opened with the professional asked for.
            else if (conversation == null) retryId?.let {
                binding!!.frameLoading.visibility = View.VISIBLE
                viewModel.newConversationWithStaff(viewModel.conversationActiveRepository.userId(), it)
            } else navController?.navigate(ActionToConversationActivity(conversation, navArgs.category?.name))
        })
        // Only the conversation is used and the boolean is ignored. A null conversation leads to
        // the error dialog.
        viewModel.newConversationResult.observe(viewLifecycleOwner, Observer<Pair<Boolean, ConversationActive?>> { (_, conversation) ->
            val directions = conversation?.let { ActionToConversationActivity(it, navArgs.category?.name) }
            binding!!.frameLoading.visibility = View.GONE
            if (directions != null) navController?.navigate(directions) else showErrorDialog()
        })
    }

    /**
     * Forwards the query to the view model. Matching professionals come back through
     * professionalsLiveData and its observer.
     */
    override fun showToast(query: String) {
        viewModel.searchProfessionals(query)
    }

    /**
     * Shows a non-cancelable error dialog. Its try-again button repeats the last selection, and
     * closing it leaves the screen.
     */
    fun showErrorDialog() {
        binding!!.frameLoading.visibility = View.GONE
        val dialogContent = ResultData(
            getString(R.string.txt_ops),
            getString(R.string.txt_something_didnt_go_well),
            getString(R.string.txt_msg_modal_error_try_again),
            textButton1 = getString(R.string.btn_txt_try_again),
            cancelable = false,
            type = TypeResultScreen.DOUBLE_TEXT,
            level = LevelResultScreen.ERROR
        )
        // Retries the last conversation request, if there was one
        dialogContent.listener1 = object : ResultScreenFragment.ConfirmCallback {
            override fun onConfirm() {
                // If no professional has been chosen yet, try-again does nothing.
                if (retryId != null && retryIndex != null) {
                    onSizeChanged(retryId!!, retryIndex!!)
                }
            }
        }
        dialogContent.closeAction = object : ResultScreenFragment.ConfirmCallback {
            override fun onConfirm() {
                activity?.onBackPressed()
            }
        }
        val dialogResult = ResultScreenFragment()
        dialogResult.resultData = dialogContent
        dialogResult.show(childFragmentManager, "TRY_AGAIN_DIALOG")
    }

    /**
     * Starts the chat flow for one professional. For example, id 42 sets retryId to 42 and
     * searches for 42. If the result is found with no conversation,
     * newConversationWithStaff(userId, 42) follows.
     */
    override fun onSizeChanged(professionalId: Int, newSize: Int) {
        binding!!.frameLoading.visibility = View.VISIBLE
        retryId = professionalId
        retryIndex = newSize
        viewModel.searchConversationWithStaff(professionalId)
    }

    override fun onBack() {
        activity?.onBackPressed()
    }

    /**
     * The other two observers are not removed here; they end with viewLifecycleOwner.
     */
    override fun onDestroyView() {
        viewModel.professionalsLiveData.removeObserver(observer)
        super.onDestroyView()
    }
}
