/*
 * Shows a full-screen poll dialog for one ResultPollData: a header chosen by poll type, five face
 * images that act as a single-choice rating, send and skip buttons, and a list of info rows built
 * from the poll's detail. The caller sets pollData, and optionally timeZoneData, before the view
 * is created. onViewCreated reads them once and dismisses the dialog when pollData is null. The
 * chosen face is kept in selectedFace, which only the face listener changes. Skipping passes the
 * poll id to PollsViewModel.requestSkipPoll.
 */
package app.poll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.polls.PollInfoDetail
import com.zalnerix.common.entities.api.polls.PollInfoDetailType
import com.zalnerix.common.entities.api.polls.ResultPollData
import app.ui.binding2.FragmentPollDetailBinding
import databinding.ItemPollDetailDataBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.DateUtils
import app.diary.viewmodel.PollsViewModel
import app.clicklisteners.MultiClickListener
import app.ui.listeners3.DispatchingClickListener
import java.util.TimeZone

class PollDetailDialog: DialogFragment(){

    /**
     * Assigned in onCreateView. faceViews and every view access in onViewCreated depend on it
     * being set first.
     */
    lateinit var binding: FragmentPollDetailBinding

    private val viewModel: PollsViewModel by viewModel()

    /**
     * Index into faceViews of the chosen face, or -1 when none is chosen. Only faceClickListener
     * changes it.
     */
    var selectedFace: Int = -1

    /**
     * Built on first use, so it must not be read before onCreateView has set binding. List order
     * fixes the rating index, from ivStart1 at 0 through ivStart5 at 4.
     */
    val faceViews: ArrayList<ImageView> by lazy {
        arrayListOf(
            binding.ivStart1,
            binding.ivStart2,
            binding.ivStart3,
            binding.ivStart4,
            binding.ivStart5
        )
    }

    /**
     * Must be set before the view is created. When it is null, onViewCreated dismisses the dialog
     * without building anything.
     */
    var pollData: ResultPollData? = null

    /**
     * Time zone for the shown times and date. When this is null, or getTimeZoneByIana yields null,
     * the device default zone is used.
     */
    var timeZoneData: TimeZoneData? = null

    companion object {
        /**
         * Minus one gives the "no face selected" value -1 that faceClickListener writes on
         * deselect.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses STYLE_NORMAL with the app theme in place of the default dialog frame.
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated through the fragment's own layoutInflater with no parent, so the container
        // argument and its layout params are ignored.
        val view: View = layoutInflater.inflate(R.layout.dialog_layout_poll_face_block_with_details, null)
        binding = FragmentPollDetailBinding.bind(view)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Everything below uses the non-null poll as data until the info row list takes over that
        // name.
        pollData?.let { data ->

            // Closing hands the poll to the host's close callback before dismissing.
            binding.toolbarComponent.getToolbarBinding().buttonClose.setOnClickListener(DispatchingClickListener(4, data, this))

            // Header texts depend on the poll type
            with(binding.header.headerDoubleTextBinding) {
                // Only types 32 and 33 set the header texts. Any other type leaves whatever the
                // layout provides.
                when (data.pollDataItem.typePoll) {
                    32 -> {
                        this.titleText.text =
                            getString(R.string.txt_comment_on)

                        // When the member poll program is active, the points value is formatted
                        // into the subtitle. Otherwise a plain text without points is shown.
                        this.subtitleText.text =
                            if (viewModel.settingsRepository.getRewardsSetting().isActivePollMemberProgram)
                                getString(
                                    R.string.txt_today_class_rewards,
                                    viewModel.settingsRepository.getRewardsSetting().pointsPollMemberActivity
                                )
                            else
                                getString(R.string.txt_today_class)
                    }

                    33 -> {
                        this.titleText.text =
                            getString(R.string.txt_comment_on)
                        this.subtitleText.text =
                            if (viewModel.settingsRepository.getRewardsSetting().isActivePollMemberProgram)
                                getString(
                                    R.string.txt_attention_received_rewards,
                                    viewModel.settingsRepository.getRewardsSetting().pointsPollMemberServices
                                )
                            else
                                getString(R.string.txt_attention_received)
                    }

                    else -> { }
                }
            }

            binding.tvDiaryDialogWithDetailsItemQuestion.text = getString(R.string.txt_feedback)

            // All faces share one listener, which finds the clicked face by its position in
            // faceViews.
            with(faceViews) {
                forEach { imageView ->
                    imageView.setOnClickListener(this@PollDetailDialog.faceClickListener)
                }
            }

            binding.btnDiaryDialogWithDetailsSendPoll.setOnClickListener(MultiClickListener(6, data, this))
            binding.btnDiaryDialogWithDetailsSkipPoll.setOnClickListener {
                // Skip sends only the poll id. The dialog does not dismiss itself here.
                viewModel.requestSkipPoll(
                    data.pollDataItem.idPoll
                )
            }


            pollData?.pollDataItem?.infoDetail?.name?.let {
                binding.tvDiaryDialogWithDetailsClassName.text = it
            }

            // Start and end are reduced to HH:mm in the chosen zone, so a start of 10:00 and an
            // end of 11:30 later read "10:00 - 11:30".
            val dateStart = pollData?.pollDataItem?.infoDetail?.dateStart?.let {
                DateUtils.formatDate(DateUtils.parseDateInZone(
                    it
                ), "HH:mm", timeZoneData?.getTimeZoneByIana() ?: TimeZone.getDefault())
            }

            val dateEnd = pollData?.pollDataItem?.infoDetail?.dateEnd?.let {
                DateUtils.formatDate(DateUtils.parseDateInZone(
                    it
                ), "HH:mm", timeZoneData?.getTimeZoneByIana() ?: TimeZone.getDefault())
            }

            // The date row also comes from dateStart, formatted as dd-MM-yyyy in the same zone.
            val date = pollData?.pollDataItem?.infoDetail?.dateStart?.let {
                DateUtils.formatDate(DateUtils.parseDateInZone(
                    it
                ), "dd-MM-yyyy", timeZoneData?.getTimeZoneByIana() ?: TimeZone.getDefault())
            }

            // From here on, data is this list of four slots in fixed order: date, duration, room,
            // staff. A missing source leaves its slot null. The duration slot exists whenever
            // dateStart does, and it shows only the start time when dateEnd is absent.
            val data: ArrayList<PollInfoDetail?> = arrayListOf(
                date?.let { PollInfoDetail(it, PollInfoDetailType.POLL_INFO_DATE) },
                if(pollData?.pollDataItem?.infoDetail?.dateStart != null)
                    PollInfoDetail(dateEnd?.let { "$dateStart - $it" } ?: "$dateStart", PollInfoDetailType.POLL_INFO_DURATION)
                else null,
                pollData?.pollDataItem?.infoDetail?.roomName?.let {
                    PollInfoDetail(it, PollInfoDetailType.POLL_INFO_ROOM)
                },
                pollData?.pollDataItem?.infoDetail?.staff?.let {
                    PollInfoDetail(it, PollInfoDetailType.POLL_INFO_TECHNICAL)
                }
            )

            // Separator height comes from a dimension resource. This is null when the fragment has
            // no context.
            val params: LinearLayout.LayoutParams? = context?.resources?.getDimension(R.dimen.distance_item_booking_separator)?.toInt()?.let {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    it
                )
            }

            // Clears the rows so that building again does not stack a second copy.
            binding.lyPollDetailContent.removeAllViews()

            // Null slots are skipped, so rows exist only for details that are present. Each row's
            // title and icon come from its PollInfoDetailType.
            data.forEachIndexed { index, pollInfoDetail ->
                pollInfoDetail?.let {
                    val itemBinding = ItemPollDetailDataBinding.inflate(LayoutInflater.from(context))
                    itemBinding.tvDiaryItemPollDetailDataTitle.text =   itemBinding.root.context.getString(pollInfoDetail.type.resourceString)
                    itemBinding.tvDiaryItemPollDetailDataInfo.text = pollInfoDetail.text
                    itemBinding.ivDiaryItemPollDetailDataIcon.setImageResource(pollInfoDetail.type.resourceImage)
                    binding.lyPollDetailContent.addView(itemBinding.root)

                    // The separator rule depends on slot position, not on how many rows are shown.
                    // Each shown row at index 0 to 2 gets a separator after it, and the row at
                    // index 3 does not.
                    if(index != data.size-1) {
                        View.inflate(context, R.layout.item_separator,null).run {
                            binding.lyPollDetailContent.addView(this, params)
                        }
                    }
                }
            }
        } ?: dismiss()
    }

    // Selects the clicked face, or clears the selection when it was already selected
    private val faceClickListener = View.OnClickListener { view ->
        val clicked = faceViews.indexOf(view)

        // Clicking the selected face again turns it off: selectedFace goes back to -1 and all five
        // faces show their unselected images.
        if (clicked == selectedFace) {
            selectedFace = DEFAULT_INDEX - 1
            faceViews.forEachIndexed { i, iv ->
                iv.setImageResource(when (i) {
                    0 -> R.drawable.ic_face_unselect_bad
                    1 -> R.drawable.ic_face_unselect_normal
                    2 -> R.drawable.ic_face_unselect_good
                    3 -> R.drawable.ic_face_unselect_very_good
                    4 -> R.drawable.ic_face_unselect_excellent
                    else -> R.drawable.ic_face_unselect_bad
                })
            }

        } else {
            // Otherwise the clicked face becomes the only selected one. For example, clicking
            // index 2 gives the good face its selected image and the other four their unselected
            // images, even if another face was selected before.
            selectedFace = clicked
            faceViews.forEachIndexed { i, iv ->
                val isSelected = i == clicked

                val d = when (i) {
                    0 -> if (isSelected) R.drawable.ic_face_select_bad else R.drawable.ic_face_unselect_bad
                    1 -> if (isSelected) R.drawable.ic_face_select_normal else {
                        R.drawable.ic_face_unselect_normal
                    }
                    2 -> if (isSelected) R.drawable.ic_face_select_good else R.drawable.ic_face_unselect_good
                    3 -> if (isSelected) R.drawable.ic_face_selected_very_good else R.drawable.ic_face_unselect_very_good
                    4 -> if (isSelected) R.drawable.ic_face_selected_excellent else R.drawable.ic_face_unselect_excellent
                    else -> R.drawable.ic_face_select_bad
                }
                iv.setImageResource(d)
            }
        }
    }

}
