/*
 * Shows a booked group video call from the navigation arguments and offers either to cancel the
 * booking or to enter the call, depending on a time check. bindData fills the screen from
 * navArgs.bookingAction and picks the button mode. onViewCreated and onResume each run bindData
 * and then setupListeners, which attaches the swipe refresh and the two LiveData observers.
 * refreshTimer is restarted through scheduleRefresh and cancelled on pause, view destruction and
 * destroy. When dataAccessLiveData emits a non-null object, errorObserver navigates to the video
 * call activity with its room token and name.
 */
package com.zalnerix.chat.ui.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import binding.FragmentScheduledVideoCallBinding
import androidx.lifecycle.Observer
import app.chat.nav.ScheduledVideoCallConfirmListener
import app.clicklisteners.ResultScreenFragment
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.proyecto.zapopanalcubo.R
import app.listeners.ClickDispatcher
import app.ui.listeners2.DispatchClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.DateUtils
import app.support.TimeFormatter
import app.chat.nav.ScheduledVideoCallFragmentArgs
import app.chat.nav.ScheduledVideoCallObserver
import app.chat.nav.VideoCallTimerTask
import chat.viewmodels.ScheduledVideoCallViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer

class ScheduledVideoCallFragment : Fragment() {
    companion object{
        const val DEFAULT_VALUE = 0

        // Restarts the refresh timer with a 30 second delay
        private fun scheduleRefresh(fragment : ScheduledVideoCallFragment){
            // Each call cancels the previous timer before building a new one, so at most one
            // refresh task is pending. A cancelled java.util.Timer cannot take new tasks, which is
            // why a fresh Timer is created.
            fragment.refreshTimer?.cancel()
            fragment.refreshTimer = Timer()
            // schedule(task, delay) runs the task once after 30000 ms, that is 30 seconds; the
            // timer does not repeat it by itself.
            fragment.refreshTimer?.schedule(VideoCallTimerTask(fragment),
                30000L
            )
        }
    }

    val viewModel by viewModel<ScheduledVideoCallViewModel>()
    val navArgs by navArgs<ScheduledVideoCallFragmentArgs>()
    lateinit var navController: NavController
    private lateinit var binding: FragmentScheduledVideoCallBinding

    /**
     * Null until the first scheduleRefresh, so the safe-call cancels in the lifecycle callbacks do
     * nothing before then.
     */
    private var refreshTimer : Timer? = null

    /**
     * Kept as one instance so that the repeated setupListeners calls and the removal in onDestroy
     * refer to the same observer.
     */
    private val statusObserver = ScheduledVideoCallObserver(this)

    // The room's access: the group call opens with its token
    private val errorObserver = Observer<ScheduledVideoCallDataAccessDto?> { dto ->
        dto ?: return@Observer
        // Navigates only while the current destination still owns this action. If the screen has
        // already been left, for example on a second emission, the call is skipped instead of
        // letting navigate throw for an unknown action.
        if (navController.currentDestination?.getAction(R.id.action_scheduled_video_call_fragment_to_video_call_activity) == null) return@Observer
        // The call opens with isOneToOne set to false, using the access token and room name from
        // the emitted object.
        val args = Bundle().apply {
            putBoolean("isOneToOne", false)
            putString("roomToken", dto.accessToken)
            putString("roomId", dto.roomName)
        }
        navController.navigate(R.id.action_scheduled_video_call_fragment_to_video_call_activity, args, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentScheduledVideoCallBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navController must be set before bindData and before any observer fires, since
        // errorObserver reads it.
        navController = view.findNavController()
        bindData()
        setupListeners()
        // Restarts the timer unconditionally, even when bindData has just cancelled it in its else
        // branch. scheduleRefresh first cancels any timer bindData created, so one task remains.
        scheduleRefresh(this)
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onViewCreated on first display, so the binding and listeners are
        // applied twice then. On later returns it restarts the timer that onPause cancelled, but
        // only through the cancel-button branch.
        bindData()
        setupListeners()
    }

    fun bindData(){
        with(binding){
            // The 'Z' is a quoted literal, so the SimpleDateFormat below reads the time in the
            // device's default time zone rather than as UTC.
            val pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'"
            val parsedDate = navArgs.bookingAction.date?.let {
                SimpleDateFormat(pattern, Locale.getDefault()).parse(it)
            }

            val timeZone = TimeZone.getTimeZone("UTC")
            // The current time is formatted in UTC and parsed back with the same pattern, so both
            // dates compared below come from strings of one shape.
            val currentDateTime =  DateUtils.parseDate(TimeFormatter.formatNow(timeZone), pattern)
            val dateScheduled = navArgs.bookingAction.date?.let {
                // The hour text uses the time zone from the settings, unlike parsedDate.
                DateUtils.formatTime(it, "%s:%s", viewModel.settings.getTimeZoneData().zoneIana)
            }

            frameLoading.visibility = View.GONE
            swipeScheduledVideocall.isRefreshing = false
            headerDoubleText.headerDoubleTextBinding.textTitle.text = getString(R.string.txt_videocall_scheduled_for)
            headerDoubleText.headerDoubleTextBinding.textSubtitle.text = navArgs.bookingAction.name

            // A null description hides the whole description block; an empty string still shows
            // it.
            navArgs.bookingAction.description?.let {
                contentScheduledVideocallDescription.visibility = View.VISIBLE
                tvScheduledVideocallDescription.text = it
            } ?: run {
                contentScheduledVideocallDescription.visibility = View.GONE
            }

            val itemDate = navArgs.bookingAction.date?.let {
                DateUtils.formatWithMonthNames(
                    it, getString(R.string.txt_format_date_2),
                    viewModel.settings.getTimeZoneData().zoneIana,
                    TimeFormatter.monthNames(requireContext()).toTypedArray()
                )
            }

            // itemDate is null when the booking has no date, and it is passed to the format string
            // as it is.
            tvScheduledVideocallDate.text = getString(R.string.txt_booking_asigned_msg, itemDate)
            tvScheduledVideocallHour.text = dateScheduled
            val itemStaff = navArgs.bookingAction.staff
            tvScheduledVideocallRoom.text = itemStaff
            tvScheduledVideocallType.text = getString(R.string.txt_videocall_online)
            tvScheduledVideocallStaffName.text = navArgs.bookingAction.staff
            tvScheduledVideocallDuration.text = getString(R.string.txt_time_minutes, navArgs.bookingAction.duration.toString())
            // The "10" here is text for the message only, separate from the 10 minute argument of
            // the check below.
            tvScheduledVideocallInstructions.text = getString(R.string.txt_videocall_access_instructions_msg, "10", dateScheduled)

            // The button switches between cancelling and accessing depending on the time to the call
            if (TimeFormatter.isWithinMinutes(parsedDate!!, currentDateTime, 10)) {
                val backgroundColor = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(),R.color.background_booking_button_cancel)
                )
                btnCancelScheduledVideocallReserved.backgroundTintList = backgroundColor
                btnCancelScheduledVideocallReserved.text = getString(R.string.txt_btn_cancel_reservation)
                // Asks before the booking is cancelled
                btnCancelScheduledVideocallReserved.setOnClickListener {
                    // Only the first dialog button (yes) gets a listener,
                    // ScheduledVideoCallConfirmListener; none is set for the second.
                    ResultScreenFragment().apply {
                        resultData = ResultData(title = this@ScheduledVideoCallFragment.getString(R.string.txt_warning), subtitle = this@ScheduledVideoCallFragment.getString(R.string.txt_question_cancel_reservation),
                            textButton1 = this@ScheduledVideoCallFragment.getString(R.string.btn_txt_yes), textButton2 = this@ScheduledVideoCallFragment.getString(R.string.btn_txt_no),
                            type = TypeResultScreen.DOUBLE_BUTTON_TEXT, level = LevelResultScreen.WARNING,
                            listener1 = ScheduledVideoCallConfirmListener(this@ScheduledVideoCallFragment))
                    }.show(parentFragmentManager, "CANCEL_SCHEDULED_VIDEOCALL_DIALOG")
                }
                // Until the 10 minute window the refresh is rescheduled on every bind, so the
                // screen is checked again every 30 seconds.
                scheduleRefresh(this@ScheduledVideoCallFragment)
            } else {
                // Inside the window no further refresh is scheduled, so the access button stays
                // as it is until the next bind.
                refreshTimer?.cancel()

                val backgroundColor = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(),R.color.corporate_color)
                )
                btnCancelScheduledVideocallReserved.backgroundTintList = backgroundColor
                btnCancelScheduledVideocallReserved.text = getString(R.string.btn_txt_videocall_access)
                btnCancelScheduledVideocallReserved.setOnClickListener(DispatchClickListener(3, this@ScheduledVideoCallFragment))
            }
        }
    }

    private fun setupListeners(){
        with(binding){
            toolbarComponent.getToolbarBinding().backButton.setOnClickListener(ClickDispatcher(3, this@ScheduledVideoCallFragment))

            // A new listener object replaces the previous one on every call, unlike the observer
            // fields.
            val listener = ScheduledVideoCallObserver(this@ScheduledVideoCallFragment)
            swipeScheduledVideocall.setOnRefreshListener(listener)

            // The observers are tied to viewLifecycleOwner, so LiveData drops them when the view
            // is destroyed. Registering the same instance again for the same owner adds no second
            // copy.
            viewModel.availabilityLiveData.observe(viewLifecycleOwner, statusObserver)
            viewModel.dataAccessLiveData.observe(viewLifecycleOwner, errorObserver)

            val colorResId = ContextCompat.getColor(requireContext(),R.color.corporate_color)
            swipeScheduledVideocall.setColorSchemeColors(colorResId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.availabilityLiveData.removeObserver(statusObserver)
        viewModel.dataAccessLiveData.removeObserver(errorObserver)
        refreshTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled here as well as in onPause and onDestroy; cancelling a java.util.Timer again
        // has no further effect.
        refreshTimer?.cancel()
    }

    /**
     * The timer is stopped whenever the screen leaves the foreground; onResume rebinds and
     * reschedules it only if the call is still before the window.
     */
    override fun onPause() {
        super.onPause()
        refreshTimer?.cancel()

    }
}
