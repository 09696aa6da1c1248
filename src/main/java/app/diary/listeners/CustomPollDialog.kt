/*
 * Shows a poll in a full-screen dialog fragment and routes the user's choices back through
 * callbacks held on ResultPollData. The caller must set pollData before the view is created.
 * onCreateView inflates the layout and wraps its root and recycler in a MultiRootBinding.
 * onViewCreated builds a PollAdapter from pollData and registers the adapter's receiver for the
 * CHECK_POLL broadcast, and onDestroyView unregisters it. pollActionListener turns each PollAction
 * from the adapter into a close, send or skip callback and dismisses the dialog.
 */
package app.diary.listeners

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import com.zalnerix.common.entities.api.polls.ResultPollData
import app.diary.PollAdapter
import app.ui.binding2.MultiRootBinding
import java.util.ArrayList
import androidx.viewbinding.ViewBindings

class CustomPollDialog : DialogFragment() {
    /**
     * Must be set before onViewCreated. If it is null, no adapter or receiver is set up and the
     * list stays empty.
     */
    var pollData: ResultPollData? = null
    var pollAdapter: PollAdapter? = null
    /**
     * Assigned in onCreateView. Its header slot holds the RecyclerView, which onViewCreated casts
     * back to that type.
     */
    lateinit var binding: MultiRootBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //El estilo es para que el dialog oculte el navegacion bar y quitar el padding
        val style = R.style.Theme_MyApp
        setStyle(DialogFragment.STYLE_NORMAL, style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_dialog_custom_poll, null, false)
        val recycler = ViewBindings.findChildViewById<View>(view, R.id.recycler_custom_poll) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_custom_poll)
            )
        // The cast assumes the layout's root is a CoordinatorLayout; any other root throws
        // ClassCastException here.
        val layout = view as CoordinatorLayout
        binding = MultiRootBinding(layout, recycler, 0)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.header as RecyclerView).setHasFixedSize(true)
        (binding.header as RecyclerView).layoutManager = LinearLayoutManager(requireActivity())
        pollData?.let { result ->
            pollAdapter = PollAdapter(result, pollActionListener)
            (binding.header as RecyclerView).adapter = pollAdapter
            //se registra el broadcast receiver para verificar las preguntas del poll
            requireContext().registerReceiver(
                pollAdapter!!.receiver, IntentFilter("com.Zaltalin.TgApp.CHECK_POLL")
            )
        }
    }

    override fun onDestroyView() {
        // Unregisters only when onViewCreated registered, that is, when pollData was set.
        // Unregistering a receiver that was never registered would throw IllegalArgumentException.
        pollAdapter?.let {
            requireContext().unregisterReceiver(it.receiver)
        }
        super.onDestroyView()
    }

    val pollActionListener = object : PollActionListener {
        override fun onPollAction(action: PollAction) {
            when (action) {
                PollAction.CLOSE -> {
                    // The poll id falls back to -1 when pollData or its item is missing, so the
                    // close callback still fires.
                    pollData?.onClickClose?.onClick(pollData?.pollDataItem?.idPoll ?: -1)
                    this@CustomPollDialog.dismiss()
                }
                PollAction.DISABLE_POLLS -> {
                }
                PollAction.SEND_POLL -> {
                    // A list is built from the answersByQuestionId values only when the adapter
                    // reports all answers complete. Otherwise answers is null, nothing is sent and
                    // the dialog stays open.
                    val answers = if (pollAdapter?.answersComplete?.get() == true) {
                        ArrayList<QuestionAndAnswer>().apply {
                            addAll(pollAdapter?.answersByQuestionId?.values ?: emptyList())
                        }
                    } else null
                    answers?.let { questions ->
                        val params = ParamsAnswerPoll(
                            idPoll = pollData?.pollDataItem?.idPoll ?: -1, questionsAndAnswers = questions
                        )
                        pollData?.onClickSendCustomPoll?.onSendCustomPoll(params)
                        this@CustomPollDialog.dismiss()
                    }
                }
                PollAction.SKIP_POLLS -> {
                    // The skip callback fires only when a poll id exists, but the dialog is
                    // dismissed either way.
                    pollData?.pollDataItem?.idPoll?.let { idPoll ->
                        pollData?.onClickSkipPoll?.onClickSkipPoll(idPoll)
                    }
                    this@CustomPollDialog.dismiss()
                }
            }
        }
    }
}
