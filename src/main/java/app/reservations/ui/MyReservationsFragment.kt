/*
 * Screen listing reservations: it inflates the layout, observes seven LiveData streams of
 * MyReservationsViewModel with observer objects held as fields, and starts view-model jobs from
 * the WaitingListListener callbacks for cancelling, favorites, waiting lists and seat places.
 * onResume reloads the list and makes the view model the hub connection's listener; onDestroyView
 * stops and drops that connection and removes each observer. The public fields selectedPosition,
 * selectedSchedule, progressBar and pendingCallback are mutable state shared with helper objects
 * that receive this fragment, such as CancelBookingDialogListener.
 */
package app.reservations.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.viewmodel.AssignFavoriteActivityJob
import app.booking.viewmodel.BookingPlacesJob
import app.booking.viewmodel.CancelWaitingListJob
import app.booking.viewmodel.DeleteFavoriteJob
import app.booking.viewmodel.MyReservationsViewModel
import app.booking.viewmodel.ReservationsLoadJob
import app.callbacks3.CallbackDispatcher
import app.callbacks3.OperationResultDispatcher
import app.callbacks3.ScreenResultCallback
import app.clicklisteners.LoadingMessageDialogFragment
import app.clicklisteners.ResultScreenFragment
import app.schedule.ScheduleDescriptionDialogFragment
import app.ui.binding.CoordinatorToolbarBinding
import booking.callbacks.WaitingListAction
import booking.callbacks.WaitingListListener
import booking.ui.ReservationDatesAdapter
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the WaitingListListener whose callbacks turn row actions into confirmation dialogs or
 * view-model jobs.
 */
class MyReservationsFragment : Fragment(), WaitingListListener {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CoordinatorToolbarBinding
    lateinit var listAdapter: ReservationDatesAdapter

    /**
     * Resolved lazily through Koin's viewModel delegate; helper listeners reach it as
     * fragment.viewModel, so they share this instance.
     */
    val viewModel: MyReservationsViewModel by viewModel()

    /**
     * Observers are created once per fragment instance and kept as fields so onDestroyView can
     * remove exactly the instances it registered.
     */
    val bookingsObserver = ReservationsObserver(this, 0)
    val bookingResultObserver = BookingResultObserver(this, 0)
    val placesErrorObserver = ScreenResultCallback(2, this)
    val loadingMessageObserver = CallbackDispatcher(3, this)
    val alertMessageObserver = OperationResultDispatcher(3, this)
    val favoriteObserver = ReservationsObserver(this, 1)
    val validateObserver = BookingResultObserver(this, 1)

    /**
     * Several actions call onRetry on this before starting work; while it is null that call is
     * skipped.
     */
    @JvmField
    var pendingCallback: LoadingMessageDialogFragment.LoadingMessageListener? = null

    /**
     * Row index for the current action, set by CancelBookingDialogListener and onProgressUpdate;
     * starts at DEFAULT_POSITION.
     */
    @JvmField
    var selectedPosition: Int = DEFAULT_POSITION

    /**
     * Schedule of the row last passed to onProgressUpdate; null until that callback runs.
     */
    @JvmField
    var selectedSchedule: Schedule? = null

    /**
     * The progress bar found in onCreateView is a local and is not stored here; this field only
     * holds the row bar from onProgressUpdate.
     */
    @JvmField
    var progressBar: ProgressBar? = null


    /**
     * Assigned in onViewCreated; OpenCreditsWebViewListener reads it, so that listener must not
     * run before the view exists.
     */
    lateinit var navController: NavController

    /**
     * Inflates without a parent, then looks up each required view, so a layout lacking any of
     * these ids fails here naming the missing id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_my_reservations, null, false)

        val frameLoading = root.findRequiredView<FrameLayout>(R.id.frame_loading)
        val progressBar = root.findRequiredView<ProgressBar>(R.id.progressBar_loading)
        val recyclerView = root.findRequiredView<RecyclerView>(R.id.rv_my_reservations)
        val title = root.findRequiredView<TextView>(R.id.title)
        val notifyMessage = root.findRequiredView<TextView>(R.id.tv_notify_message)

        // The layout root must be a RelativeLayout or this cast throws ClassCastException.
        val rootLayout = root as RelativeLayout

        // onViewCreated casts binding.progress to RecyclerView, so this call must place the
        // recycler view in that property.
        binding = CoordinatorToolbarBinding(0, progressBar, recyclerView, notifyMessage, rootLayout, title, frameLoading)

        return rootLayout
    }

    // Looks up a view of the inflated layout and fails when the layout lacks it
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Finds the nav controller, sets up the list layout, then registers every observer against
     * viewLifecycleOwner so none outlives the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()

        (binding.progress as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding.progress as RecyclerView).setHasFixedSize(true)

        // ReservationsObserver serves both reservations and favorites, and BookingResultObserver
        // both booking results and access validation, with the second constructor argument telling
        // the two uses apart.
        viewModel.reservationsLiveData.observe(viewLifecycleOwner, bookingsObserver)
        viewModel.countLiveData.observe(viewLifecycleOwner, alertMessageObserver)
        viewModel.bookingResultLiveData.observe(viewLifecycleOwner, bookingResultObserver)
        viewModel.favoriteUpdateLiveData.observe(viewLifecycleOwner, favoriteObserver)
        viewModel.placeReservationsLiveData.observe(viewLifecycleOwner, placesErrorObserver)
        viewModel.validateAccessLiveData.observe(viewLifecycleOwner, validateObserver)
        viewModel.bookingPlaceMapLiveData.observe(viewLifecycleOwner, loadingMessageObserver)
    }

    /**
     * Runs on every return to the foreground, so the list reloads each time; a null hub connection
     * skips only the listener step.
     */
    override fun onResume() {
        super.onResume()
        viewModel.hubConnection?.listener = viewModel
        loadReservations()
    }

    /**
     * Resets the visibility of three binding views, then starts ReservationsLoadJob in
     * viewModelScope, so the load is tied to the view model rather than to this view.
     */
    fun loadReservations() {
        binding.progress.visibility = View.GONE
        binding.toolbar.visibility = View.GONE
        binding.image.visibility = View.VISIBLE

        // Cleared before the job starts so ids left from an earlier load cannot carry into this
        // one.
        viewModel.pendingReservationIds.clear()

        viewModel.viewModelScope.launch {
            ReservationsLoadJob(viewModel).run()
        }
    }

    /**
     * Asks for confirmation before cancelling; only the first button gets a listener, and
     * scheduleId is handed to it as the position it stores in selectedPosition.
     */
    override fun onItemClick(schedule: Schedule, scheduleId: Int) {
        val resultData = ResultData().apply {
            title = getString(R.string.txt_warning)
            subtitle = getString(R.string.txt_question_cancel_reservation)
            text1 = getString(R.string.txt_cancel_external_activity_msg)
            textButton1 = getString(R.string.btn_txt_yes)
            textButton2 = getString(R.string.btn_txt_no)
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            level = LevelResultScreen.WARNING
            listener1 = CancelBookingDialogListener(this@MyReservationsFragment, scheduleId, schedule)
        }

        val dialog = ResultScreenFragment()
        dialog.resultData = resultData
        dialog.show(parentFragmentManager, "CANCEL_MY_BOOKINGS_ACTIVITY_DIALOG")
    }


    /**
     * Selected adds activityId as a favorite and deselected removes it; scheduleId is not used.
     */
    override fun onDayChanged(activityId: Int, scheduleId: Int, isSelected: Boolean) {
        if (isSelected) {
            viewModel.viewModelScope.launch {
                AssignFavoriteActivityJob(viewModel, activityId).run()

            }
        } else {
            viewModel.viewModelScope.launch {
                DeleteFavoriteJob(viewModel, activityId).run()
            }
        }
    }

    /**
     * The action argument is not read, so after confirmation every waiting-list action runs
     * CancelWaitingListJob for the schedule.
     */
    override fun onWaitingListAction(schedule: Schedule, action: WaitingListAction) {
        val resultData = ResultData().apply {
            title = getString(R.string.txt_warning)
            subtitle = getString(R.string.txt_confirm_cancel_queue_title)
            text1 = getString(R.string.txt_confirm_cancel_queue_description)
            textButton1 = getString(R.string.txt_confirm_title_button)
            textButton2 = getString(R.string.btn_txt_no)
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            level = LevelResultScreen.WARNING
            listener1 = object : ResultScreenFragment.ConfirmCallback {

                override fun onConfirm() {
                    pendingCallback?.onRetry()
                    viewModel.viewModelScope.launch {
                        CancelWaitingListJob(viewModel, schedule).run()
                    }
                }
            }
        }

        val dialog = ResultScreenFragment()
        dialog.resultData = resultData
        dialog.show(parentFragmentManager, "CANCEL_BOOKING_ACTIVITY_DIALOG")
    }

    /**
     * Posts the generic loading text id to countLiveData, which alertMessageObserver watches,
     * before validateAccess starts; setting value directly requires the main thread.
     */
    override fun onScheduleDetails(schedule: Schedule) {
        pendingCallback?.onRetry()

        viewModel.countLiveData.value = R.string.txt_generic_loading
        viewModel.validateAccess(schedule)
    }

    /**
     * Stores the row's schedule, position and bar for every call, but fetches seat places only for
     * numbered-seat bookings; other bookings just keep the state.
     */
    override fun onProgressUpdate(schedule: Schedule, position: Int, progressBar: ProgressBar) {
        selectedSchedule = schedule
        selectedPosition = position
        this@MyReservationsFragment.progressBar = progressBar

        if (schedule.bookingInfo.isNumberedSeat) {
            viewModel.viewModelScope.launch {
                BookingPlacesJob(viewModel, schedule).run()
            }
        }
    }

    /**
     * Shows the schedule description dialog for the given schedule; nothing is removed here.
     */
    override fun onScheduleRemoved(schedule: Schedule) {
        val dialog = ScheduleDescriptionDialogFragment()
        dialog.schedule = schedule
        dialog.show(parentFragmentManager, "SCHEDULE_DESCRIPTION_TAG")
    }

    /**
     * Stops the hub connection before dropping it; an exception from stop is only printed and the
     * cleanup below still runs.
     */
    override fun onDestroyView() {
        viewModel.hubConnection?.let { hub ->
            try {
                hub.connection?.let {
                    it.stop()
                    hub.connection = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs even after a failed stop, so the view model does not keep the old hub past this
        // view.
        if (viewModel.hubConnection != null) {
            viewModel.hubConnection = null
        }

        // Observers tied to viewLifecycleOwner would be removed on destroy anyway; this removes
        // them before super.onDestroyView.
        viewModel.reservationsLiveData.removeObserver(bookingsObserver)
        viewModel.countLiveData.removeObserver(alertMessageObserver)
        viewModel.bookingResultLiveData.removeObserver(bookingResultObserver)
        viewModel.favoriteUpdateLiveData.removeObserver(favoriteObserver)
        viewModel.placeReservationsLiveData.removeObserver(placesErrorObserver)
        viewModel.validateAccessLiveData.removeObserver(validateObserver)
        viewModel.bookingPlaceMapLiveData.removeObserver(loadingMessageObserver)

        super.onDestroyView()
    }

    companion object {
        /**
         * Starting row index for selectedPosition.
         */
        const val DEFAULT_POSITION = 0
    }
}
