/*
 * Shows one booking action received through navigation arguments and lists its bookable options
 * from the view model. onCreateView binds the layout, and onViewCreated fills the header and body
 * text, then chooses one request path: by staff assign task id, by weekly booking options with a
 * calendar for BOOK_APPOINTMENT, or by member group task for any other type. Results reach
 * taskObserver through the bookings LiveData, and any completion event closes the host activity.
 * Choosing another week in the calendar hides the list and requests options again for that week.
 */
package com.zalnerix.bravevan.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.CallbackDispatcher
import app.callbacks4.InductionBookingDetailFragmentArgs
import app.listeners.MessageListener
import app.observer.MessageObserver
import app.support.TimeFormatter
import app.callbacks4.BookingDetailActionHandler
import app.ui.list.BookingAdapter
import app.ui.listeners2.DialogCloseClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import induction.booking.InductionBookingDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import binding.FragmentInductionBookingDetailBinding as ContentMyCentersBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class InductionBookingDetailFragment : Fragment() {

    /**
     * Set only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContentMyCentersBinding

    val viewModel: InductionBookingDetailViewModel by viewModel()

    private val args: InductionBookingDetailFragmentArgs by navArgs()
    /**
     * Makes the private navigation arguments readable from outside the fragment.
     */
    val detailArgs: InductionBookingDetailFragmentArgs get() = args

    companion object {
        /**
         * Sent in place of idTask or idMemberGroupTask when either is null.
         */
        const val NO_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.headerDoubleText.headerDoubleTextBinding.
            titleText.text = getString(R.string.txt_come_on)
        binding.headerDoubleText.headerDoubleTextBinding.
            subtitleText.text = args.bookingAction.name
        // A null description hides the body text instead of leaving it empty.
        args.bookingAction.description?.let {
            binding.tvInductionBookingDetailBodyText.text = it
        } ?: run {
            binding.tvInductionBookingDetailBodyText.visibility = View.GONE
        }

        binding.rvBookingDetailList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }

        binding.toolbarComponent.getToolbarBinding().ivBack.setOnClickListener(
            DialogCloseClickListener {
                activity?.finish()
            }
        )

        // Both observers are tied to viewLifecycleOwner, so they only receive updates while the
        // view exists.
        viewModel.bookings.observe(viewLifecycleOwner, taskObserver)

        viewModel.completionEvent.observe(viewLifecycleOwner, messageObserver)

        // A staff assign task id takes precedence over the action type, and in that case the
        // calendar is hidden.
        args.bookingAction.idStaffAssignTask?.let {
            binding.componentCalendarBookingDetail.visibility = View.GONE
            viewModel.requestInductionBookingDetailByIdStaffAssignTask(
                args.bookingAction.duration,
                it.toInt()
            )
        } ?: kotlin.run {
            when (args.bookingAction.type) {
                BookingActionType.BOOK_APPOINTMENT -> {
                    context?.let { context ->

                        val firstWeekDay = viewModel.settings.getRegionalConfiguration().firstWeekDay

                        val arrayLetterDays = ArrayList<String>()
                        arrayLetterDays.addAll(TimeFormatter.getDayLetters(context))

                        val arrayMonthsName = ArrayList<String>()
                        arrayMonthsName.addAll(TimeFormatter.monthNames(context))

                        with(binding.componentCalendarBookingDetail) {

                            setCalendarWeekSelectorListener(weekSelectorListener)
                            setArrayLetterDays(arrayLetterDays)
                            setArrayMonthsName(arrayMonthsName)
                            // A firstWeekDay of 7 starts the calendar week on Calendar.MONDAY, and
                            // any other value, for example 1, starts it on Calendar.SUNDAY.
                            setSelectedDate(
                                date = Calendar.getInstance().time,
                                firstDayEnum =
                                if (firstWeekDay == 7) {
                                    Calendar.MONDAY
                                } else {
                                    Calendar.SUNDAY
                                }
                            )
                        }
                    }
                    binding.tvInductionBookingDetailActionText.text = getString(R.string.txt_booking_date_msg)
                    // The first request uses the current instant as an ISO-style timestamp. Later
                    // weeks are requested through weekSelectorListener.
                    viewModel.requestOBookingOptions(
                        args.bookingAction.idTask ?: NO_VALUE,
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            Locale.getDefault()
                        ).apply {
                            // The pattern writes a literal 'Z', so the formatter must use UTC, or
                            // local time would be labelled as UTC.
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.format(Date())
                    )
                }
                else -> {
                    // Types other than BOOK_APPOINTMENT load details without week selection, so
                    // the calendar is not shown.
                    binding.componentCalendarBookingDetail.visibility = View.GONE
                    viewModel.requestInductionBookingDetail(
                        args.bookingAction.duration,
                        args.bookingAction.idMemberGroupTask ?: NO_VALUE,
                        args.bookingAction.idTask ?: NO_VALUE
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logs the screen view once each time the fragment is created, not each time its view is
        // recreated.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_InductionTaskSchedule", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent, so the root's layout params are not resolved against the
        // container.
        val view = layoutInflater.inflate(R.layout.fragment_induction_booking_detail, null, false)
        binding = ContentMyCentersBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers are fields that are reused when the view is recreated, so they are
        // detached here along with the view.
        viewModel.bookings.removeObserver(taskObserver)
        viewModel.completionEvent.removeObserver(messageObserver)
    }

    /**
     * Every success hides the progress bar. A non-empty list shows the list, and an empty list
     * shows the no-data text instead.
     */
    private val taskObserver = CallbackDispatcher(
        success = {
            binding.progressBarLoading.visibility = View.GONE
            if (it.isNotEmpty()) {
                with(binding.rvBookingDetailList) {
                    visibility = View.VISIBLE
                    // A new adapter is built on each emission, bound to the current booking action
                    // and a handler that holds this fragment.
                    adapter = BookingAdapter(it, args.bookingAction, BookingDetailActionHandler(this@InductionBookingDetailFragment))
                }
            } else {
                binding.tvInductionBookingFrameNotData.visibility = View.VISIBLE
            }
        },
        error = {
            showGenericError()
        }
    )

    /**
     * Any completion event ends the whole activity, not just this fragment.
     */
    private val messageObserver = MessageObserver {
        activity?.finish()
    }

    /**
     * The message from the calendar replaces the UTC timestamp as the date argument. The list and
     * no-data text are hidden and the progress bar shown until taskObserver handles the new
     * result.
     */
    private val weekSelectorListener = MessageListener { message ->

        // Show progressBar
        with(binding) {
            rvBookingDetailList.visibility = View.GONE
            tvInductionBookingFrameNotData.visibility = View.GONE
            progressBarLoading.visibility = View.VISIBLE
        }

        viewModel.requestOBookingOptions(
            args.bookingAction.idTask ?: NO_VALUE,
            message
        )
    }

}
