/*
 * Shows a frameless poll dialog where the user picks a value on a slider and sends the matching
 * answer to the poll's first question. The caller sets pollData and userName before the view is
 * created. The slider stores its position in selectedIndex, which sendAnswer reads. The close and
 * skip buttons hand the poll to shared click handlers.
 */
package app.poll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.diary.viewmodel.PollsViewModel
import app.listing.holders.SharedActionClickListener
import app.ui.binding2.FragmentBinding
import app.ui.listeners3.ClickHandler
import com.google.android.material.slider.Slider
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import com.zalnerix.common.entities.api.polls.ResultPollData
import org.koin.androidx.viewmodel.ext.android.viewModel

class PollFaceDialogFragment : DialogFragment() {

    lateinit var binding: FragmentBinding

    private val viewModel: PollsViewModel by viewModel()

    var pollData: ResultPollData? = null
    var userName: String? = null
    /**
     * A value of -1 means nothing has been picked yet, and getOrNull in sendAnswer turns it into
     * sending nothing.
     */
    var selectedIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog window is built.
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.dialog_layout_poll_face_block, null)
        binding = FragmentBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.frameHeader.tvTitle.setText(getString(R.string.txt_value))
        // When the rewards poll program is active, the subtitle includes the pointsPollMemberNPS
        // value; otherwise a plain message is shown.
        binding.frameHeader.tvSubTitle.setText(
            if (viewModel.settingsRepository.getRewardsSetting()
                    .isActivePollMemberProgram
            ) getString(
                R.string.txt_experience_with_us_rewards,
                viewModel.settingsRepository.getRewardsSetting().pointsPollMemberNPS
            ) else getString(R.string.txt_experience_with_us)
        )
        binding.tvDiaryPollFaceItemQuestion.text = getString(R.string.txt_experience_with_us_msg, userName)

        binding.sliderPointsCenter.addOnChangeListener(SliderChangeListener())

        // Without pollData there is nothing to answer, so the dialog closes instead of wiring its
        // buttons.
        pollData?.let { data ->

            val ivClose: ImageView = view.findViewById(R.id.ivClose)
            ivClose.setOnClickListener(ClickHandler(5, data, this))

            binding.btnDiaryPollFaceSend.setOnClickListener { sendAnswer(data) }

            binding.btnDiaryPollFaceSkip.setOnClickListener(SharedActionClickListener(6, data, this))

        } ?: run { dismiss() }
    }

    private inner class SliderChangeListener : Slider.OnChangeListener {
        override fun onValueChange(
            slider: Slider,
            value: Float,
            fromUser: Boolean
        ) {
            // Truncates the slider position to an index, so 7.0 becomes 7; any change, even one
            // not made by the user, enables sending.
            selectedIndex = value.toInt()
            binding.btnDiaryPollFaceSend.isEnabled = true
        }
    }

    /**
     * Sends the answer at the slider's position (0 to 10) of the poll's first question, then
     * closes; a position with no answer sends nothing.
     */
    private fun sendAnswer(data: ResultPollData) {
        // With no question, or when selectedIndex is -1 or past the end of the answers, it returns
        // before dismiss and the dialog stays open.
        val question = data.pollDataItem.questions.firstOrNull() ?: return
        val answer = question.answers.getOrNull(selectedIndex) ?: return
        // If the poll has no send listener, nothing is sent but the dialog still closes.
        data.onClickSendCustomPoll?.onSendCustomPoll(
            ParamsAnswerPoll(
                data.pollDataItem.idPoll,
                listOf(QuestionAndAnswer(answer.answer, answer.idAnswer, question.idQuestion))
            )
        )
        dismiss()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
