/*
 * Shows one day's list of bookable schedules in a RecyclerView and passes the adapter's callbacks
 * to TimetableBookingViewModel, which does the loading, booking, favorite and waiting-queue work.
 * Data moves in one direction: the view model publishes LiveData, and the observers registered in
 * onViewCreated turn it into list updates, the loading overlay and dialogs. User actions come back
 * through the BookingScheduleListener methods, which call view model methods. The loading frame
 * (binding.firstView) and the list (binding.secondView) are switched by showLoading, hideLoading
 * and setSchedulesObserver. onViewCreated must set viewModel.date before onResume loads schedules
 * for it, and the skipReload flag lets a return from the filter screen refresh once instead of
 * also reloading in onResume.
 */
package app.reservations.ui

import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import extensions.getItem
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import booking.ui.TimetableAdapter
import app.ui.binding.ItemRowDoubleBinding
import booking.callbacks.BookingScheduleListener
import booking.callbacks.WaitingListAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.timetablebooking.ui.activities.FilterCalendarTypesActivity
import app.clicklisteners.FeeAndCreditsThreeButtonDialog
import app.clicklisteners.FeeAndCreditsTwoButtonDialog
import app.clicklisteners.LoadingMessageDialogFragment
import app.clicklisteners.ResultScreenFragment
import app.clicklisteners.SingleButtonDialogData
import app.clicklisteners.ConfirmationSingleButtonDialog as SingleButtonDialogFragment
import app.schedule.ScheduleDescriptionDialogFragment
import app.schedule.WaitingListOptionsDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import models.BookingError
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.DateUtils
import app.booking.viewmodel.TimetableBookingViewModel
import app.booking.viewmodel.addToWaitingList
import app.booking.viewmodel.assignFavoriteActivity

/**
 * Receives every list interaction from TimetableAdapter through BookingScheduleListener and keeps
 * the last touched row in selectedPosition for the view model's result handling.
 */
class TimetableBookingFragment : Fragment(), BookingScheduleListener {

    companion object {
        const val INITIAL_POSITION = 0
    }

    // Launcher of the filter screen
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The activity result is delivered before the fragment is resumed again, so this flag
            // makes the following onResume skip its own loadSchedulesByDate and clear the flag;
            // otherwise the list would be loaded twice.
            skipReload.set(true)
            // If the result carries no FilterTypeSelected, the previous group and activity
            // selections stay as they were, but the list is still refreshed below.
            result.data?.getItem("IDS_SELECTED_KEY", FilterTypeSelected::class.java)?.let { viewModel.selectedActivitiesTypes = it.activityIdSelected; viewModel.selectedGroupTypes = it.groupInSelected }
            showLoading()
            viewModel.refresh()
        }
    }

    // When set, the next onResume keeps the current list instead of reloading it
    val skipReload = AtomicBoolean(false)

    // ViewModel
    val viewModel: TimetableBookingViewModel by viewModel()

    /**
     * Held as fields so the exact same instances can be passed to removeObserver in onDestroyView.
     */
    val schedulesObserver = Observer<ArrayList<Any>> { setSchedulesObserver(it) }
    val daysUiObserver = Observer<Any?> { setDaysUi(it) }
    val feeAndCreditsObserver = Observer<BookingError> { setFeeAndCreditsObserver(it) }
    val errorMessageObserver = Observer<String?> { setErrorMessageObserver(it) }
    val queueResultObserver = Observer<Pair<Int, Boolean>> { setQueueResultObserver(it) }
    val loadingObserver = Observer<Int?> { setLoadingObserver(it) }
    val finishDialogObserver = Observer<String> { setFinishDialogObserver(it) }
    val errorDialogObserver = Observer<Int> { setErrorDialogObserver(it) }
    val isRefreshingObserver = Observer<Boolean> { setIsRefreshingObserver(it) }

    // Navigation arguments
    var bookingAction: TimetableBookingAction? = null

    // Adapter
    var adapter: TimetableAdapter? = null
    /**
     * onRetry is called before booking and detail requests and onCancel when loading ends; while
     * this is null those calls do nothing.
     */
    var listener: LoadingMessageDialogFragment.LoadingMessageListener? = null
    /**
     * Position of the row last acted on; written by the booking, favorite, progress and cancel
     * callbacks before each view model request.
     */
    var selectedPosition: Int = 0
    /**
     * Progress bar of the row passed to the last onProgressUpdate call.
     */
    var progressBar: ProgressBar? = null

    lateinit var navController: NavController
    /**
     * firstView is the loading FrameLayout and secondView the RecyclerView; both are cast at each
     * use, so the order of the constructor arguments in onCreateView must match.
     */
    lateinit var binding: ItemRowDoubleBinding

    //region LIFE-CYCLE METHODS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs one analytics event each time the fragment is created, not each time its view is
        // rebuilt.
        FirebaseAnalytics
            .getInstance(requireContext())
            .logEvent("Evnt_Btn_HorarioScreen_Listado", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_timetable_booking, null, false)
        // missingId always holds the id of the next view to be looked up, so the exception names
        // the first view that is absent; for example, if frame_loading is found but
        // progressBar_loading is not, the message names progressBar_loading.
        var missingId = R.id.frame_loading
        val frameLoading = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_loading)
        if (frameLoading != null) {
            missingId = R.id.progressBar_loading
            val progressBarLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar_loading)
            if (progressBarLoading != null) {
                missingId = R.id.rv_timetable_booking_list
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_timetable_booking_list)
                if (recyclerView != null) {
                    // Assumes the root of fragment_timetable_booking is a RelativeLayout; any
                    // other root type throws ClassCastException here.
                    val root = view as RelativeLayout
                    binding = ItemRowDoubleBinding(root, frameLoading, progressBarLoading, recyclerView, 10)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()

        //region Binding Observers to ViewModel Live data
        viewModel.apply {
            // Every observer is bound to viewLifecycleOwner, so updates only reach this fragment
            // while its view exists.
            schedules.observe(viewLifecycleOwner, schedulesObserver)
            daysUi.observe(viewLifecycleOwner, daysUiObserver)
            loading.observe(viewLifecycleOwner, loadingObserver)
            errorMessage.observe(viewLifecycleOwner, errorMessageObserver)
            queueResult.observe(viewLifecycleOwner, queueResultObserver)
            finishDialog.observe(viewLifecycleOwner, finishDialogObserver)
            isRefreshing.observe(viewLifecycleOwner, isRefreshingObserver)
            errorDialog.observe(viewLifecycleOwner, errorDialogObserver)
            feeAndCredits.observe(viewLifecycleOwner, feeAndCreditsObserver)
            // These five observers are wrappers built around this fragment; they are created anew
            // for each view and are not held in fields.
            bookingPlacesLiveData.observe(viewLifecycleOwner, TimetableBookingListener(this@TimetableBookingFragment, 0))
            validateAccessLiveData.observe(viewLifecycleOwner, TimetableBookingListener(this@TimetableBookingFragment, 1))
            favoriteUpdateLiveData.observe(viewLifecycleOwner, BookingActivityObserver(this@TimetableBookingFragment))
            bookingPlaceMapLiveData.observe(viewLifecycleOwner, BookingResultListener(this@TimetableBookingFragment, 0))
            waitingListLiveData.observe(viewLifecycleOwner, BookingResultListener(this@TimetableBookingFragment, 1))
        }
        //endregion

        //region Setting Up views
        (binding.secondView as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding.secondView as RecyclerView).setHasFixedSize(true)
        //endregion

        val actionDate = bookingAction?.date
        // A booking action's timestamp is read as UTC and formatted in the region's IANA time zone
        // before only the day is kept, so a late-evening UTC time can become the next or the
        // previous local day.
        val selectedDateFormatted = if (actionDate != null) {
            DateUtils.formatDate(
                DateUtils.parseDateInZone(actionDate, "yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "yyyy-MM-dd",
                viewModel.regionalConfig.region.timeZoneByIana
            )
        } else {
            // Without a booking action, today's date is taken from the device clock in the default
            // locale.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(Calendar.getInstance().time)
        }

        // onResume reads viewModel.date, so this must be set before the first load.
        viewModel.date = selectedDateFormatted
    }

    override fun onResume() {
        super.onResume()
        // A normal resume shows the loader and reloads the day; a resume right after the filter
        // result only resets the flag, because that result has already requested a refresh.
        if (!skipReload.get()) {
            showLoading()
            // Inside apply, this is the view model, so the hub client reports to the view model;
            // when hubClient is null, nothing is assigned.
            viewModel.apply { hubClient?.listener = this }
            viewModel.loadSchedulesByDate(viewModel.date, bookingAction)
        } else {
            skipReload.set(false)
        }
    }

    //endregion

    //region CONTROL VIEW METHODS

    /**
     * This method hide keyboard and wait for animation keyboard drop to later show the pop up.
     */
    override fun showMessage(message: String) {
        // Hiding the keyboard is skipped when the activity has no focused view.
        activity?.currentFocus?.also {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                it.windowToken,
                0
            )
        }

        // The dialog is built on the main looper, so showMessage can be called from any thread.
        Handler(Looper.getMainLooper()).postDelayed({
            val dialogData = SingleButtonDialogData(
                getString(R.string.txt_attention),
                message,
                getString(R.string.btn_txt_accept),
                null
            )
            SingleButtonDialogFragment().apply {
                this.data = dialogData
                show(this@TimetableBookingFragment.parentFragmentManager, "")
            }
        }, 100)
    }

    /**
     * This method hide the loading layout.
     */
    fun hideLoading() {
        (binding.firstView as FrameLayout).visibility = View.GONE
    }

    /**
     * This method show the loading layout.
     */
    fun showLoading() {
        (binding.secondView as RecyclerView).visibility = View.GONE
        (binding.firstView as FrameLayout).visibility = View.VISIBLE
    }

    /**
     * Sets data on [adapter].
     * @param listItems are the items shown in the list; a header item is added at position 0.
     */
    fun setItems(listItems: ArrayList<Any>) {
        // The first call creates the adapter and scrolls once; later calls only replace its
        // contents and keep the scroll position.
        if (adapter == null) {
            // Inserts the header placeholder into the caller's list itself; the adapter treats row
            // 0 as the header, which setDaysUi refreshes.
            listItems.add(0, Any())
            adapter = TimetableAdapter(
                listReservations = listItems,
                listener = this,
                settings = viewModel.regionalConfig.settings,
                integer = bookingAction?.idSchedule,
                date = viewModel.date,
                permission = viewModel.permission
            ).also {
                (binding.secondView as RecyclerView).adapter = it
            }

            // Scrolls to the schedule of the booking action or, for today, to the next schedule to start.
            // Positions are shifted by one because of the header item.
            val action = bookingAction
            if (action != null) {
                val idSchedule = action.idSchedule
                // indexOfFirst gives -1 when the schedule is missing, which becomes 0 and skips
                // the scroll; a schedule at index 3 is scrolled to row 4.
                val position = viewModel.scheduleList.indexOfFirst { it.id == idSchedule } + 1
                if (position > 0) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        (binding.secondView as RecyclerView).scrollToPosition(position)
                    }, 300)
                }
            } else {
                val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Both sides are parsed from yyyy-MM-dd strings, so only the day is compared and
                // the time of day plays no part.
                if (dayFormat.parse(viewModel.date).time ==
                    dayFormat.parse(dayFormat.format(Calendar.getInstance().time)).time
                ) {
                    // Parsing the current time back from HH:mm puts it on the same base date as
                    // the parsed timeStart values, so only hours and minutes are compared.
                    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                    val now = timeFormat.parse(timeFormat.format(Date()))
                    var nextIndex = -1
                    if (now != null) {
                        nextIndex = viewModel.scheduleList.indexOfFirst {
                            // Uses a strict after: with now at 10:15 and starts 09:00, 10:15 and
                            // 11:00, the index is 2 and row 3 is shown. A timeStart that fails to
                            // parse counts as not upcoming.
                            runCatching { timeFormat.parse(it.timeStart) }.getOrNull()?.after(now) ?: false
                        }
                    }
                    // With no later schedule today, nextIndex stays -1, position becomes 0 and no
                    // scroll is posted.
                    val position = nextIndex + 1
                    if (position > 0) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            (binding.secondView as RecyclerView).scrollToPosition(position)
                        }, 300)
                    }
                }
            }
        } else {
            // The header placeholder is added again because each load delivers a list without it.
            listItems.add(0, Any())
            // Reattaches the adapter when the RecyclerView holds a different one, for example
            // after the view has been rebuilt while this fragment kept its adapter.
            if ((binding.secondView as RecyclerView).adapter !== adapter) (binding.secondView as RecyclerView).adapter = adapter
            adapter?.apply {
                listReservations.clear()
                listReservations.addAll(listItems)
                // Row selections are cleared on each reload, so selected ids never point into an
                // older list.
                selectedIds.clear()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Only stores the flag and reapplies the search; nothing is loaded from the server here.
     */
    override fun setFavoriteFilter(onlyFavorites: Boolean) {
        viewModel.onlyFavorites = onlyFavorites
        viewModel.applySearch()
    }

    override fun onSearch(text: String) {
        // As the first commit's CallbackRunner (left out, see build/left-out.txt) does on the main thread
        activity?.runOnUiThread {
            viewModel.searchText = text
            viewModel.applySearch()
        }
    }

    /**
     * Stores the refreshing flag and then refreshes whether the flag is true or false.
     */
    override fun setRefreshing(refreshing: Boolean) {
        viewModel.setIsRefreshing(refreshing)
        viewModel.refresh()
    }

    /**
     * This method will redirect to filter screen.
     */
    override fun onCancel() {

        // Despite its name, this callback opens the filter screen and sends it the current groups,
        // activities and selection.
        val selectMyActivities = Intent(
            requireContext(),
            FilterCalendarTypesActivity::class.java
        )

        // Only the groups that have at least one schedule in the list
        val auxList = arrayListOf<CalendarBookingType>()
        // Groups with no schedule in the current list are not offered in the filter.
        auxList.addAll(
            viewModel.ignoredCalendarTypes.filter { type ->
                viewModel.scheduleList.any { it.activity.idGroupActivity == type.id }
            }
        )

        val activities = HashSet<ActivityFilterType>()
        // One entry per schedule goes into a HashSet, so repeated activities collapse only as far
        // as ActivityFilterType's equality allows.
        activities.addAll(
            viewModel.scheduleList.map {
                ActivityFilterType(it.activity.id, it.activity.idGroupActivity, it.activity.name)
            }
        )

        selectMyActivities.apply {
            putParcelableArrayListExtra(
                "GROUPS_LIST_KEY",
                auxList
            )

            putParcelableArrayListExtra(
                "ACTIVITIES_LIST_KEY",
                ArrayList(activities)
            )
            // Sent under the same key that the activityLauncher callback reads back, so the filter
            // screen starts from the current selection.
            putExtra(
                "IDS_SELECTED_KEY",
                FilterTypeSelected(groupInSelected = viewModel.selectedGroupTypes, activityIdSelected = viewModel.selectedActivitiesTypes)
            )
        }

        activityLauncher.launch(selectMyActivities)
    }

    /**
     * This method books the schedule.
     */
    override fun onBookingResult(schedule: Schedule, position: Int, validationBookingId: Int?) {
        // Records the row and notifies the loading listener before the view model is asked to
        // book.
        selectedPosition = position
        listener?.onRetry()
        viewModel.bookSchedule(schedule, validationBookingId, false)
    }

    /**
     * This method books the schedule from the waiting list.
     */
    override fun onWaitingListResult(schedule: Schedule, position: Int, message: String) {
        selectedPosition = position
        listener?.onRetry()
        viewModel.onBookingFromWaitingListClick(schedule, message, false)
    }

    /**
     * This method show the fee dialog.
     */
    fun showFeeDialog(error: BookingError?) {
        // Only the two listed groups of error codes open a dialog: the first group uses the
        // three-button dialog, the second the two-button one. A null error or any other code shows
        // nothing.
        when (error?.code) {
            7033, 1120, 1122, 1124, 1126, 1128, 1130 -> {
                error?.let {
                    val dialogData = FeeAndCreditsDialogData(
                        getString(R.string.txt_attention),
                        it.msg,
                        it.code,
                        it.detail,
                        it.note,
                        CreditsRedirectListener(this@TimetableBookingFragment)
                    )
                    FeeAndCreditsThreeButtonDialog().apply {
                        this.dialogData = dialogData
                        show(this@TimetableBookingFragment.parentFragmentManager, "")
                    }
                }
            }

            1121, 1123, 1125, 1127, 1129, 1131 ->
                error?.let {
                    val dialogData = FeeAndCreditsDialogData(
                        getString(R.string.txt_attention),
                        it.msg,
                        it.code,
                        it.detail,
                        it.note,
                        CreditsRedirectListenerCopy(this@TimetableBookingFragment)
                    )
                    FeeAndCreditsTwoButtonDialog().apply {
                        this.dialogData = dialogData
                        show(this@TimetableBookingFragment.parentFragmentManager, "")
                    }
                }
        }
    }

    /**
     * This method shows the description of the schedule.
     */
    override fun onScheduleSelected(schedule: Schedule) {
        // The schedule is handed to the dialog before show, so it is set when the dialog is
        // displayed.
        ScheduleDescriptionDialogFragment().apply {
            this.schedule = schedule
            this.show(this@TimetableBookingFragment.parentFragmentManager, "SCHEDULE_DESCRIPTION_TAG")
        }
    }

    /**
     * This method asks for confirmation before cancelling the reservation.
     */
    override fun onScheduleClicked(schedule: Schedule, newPosition: Int) {

        // Only the first button has a callback; selectedPosition changes only when the user
        // confirms, through BookScheduleAction.
        val dataResultScreen = ResultData().apply {
            title = getString(R.string.txt_warning)
            subtitle = getString(R.string.txt_question_cancel_reservation)
            text1 = getString(R.string.txt_cancel_external_activity_msg)
            textButton1 = getString(R.string.btn_txt_yes)
            textButton2 = getString(R.string.btn_txt_no)
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            level = LevelResultScreen.WARNING
            listener1 = BookScheduleAction(this@TimetableBookingFragment, newPosition, schedule)
        }

        ResultScreenFragment().apply {
            this.resultData = dataResultScreen
            show(this@TimetableBookingFragment.parentFragmentManager, "CANCEL_BOOKING_ACTIVITY_DIALOG")
        }
    }


    /**
     * This method loads the schedules of the given date, or logs the week navigation when there is no date.
     */
    override fun showStatus(date: String?, isPreviewWeekDate: Boolean) {
        // A non-null date shows the loader and loads that day without a booking action; a null
        // date only logs one of two analytics events, chosen by isPreviewWeekDate.
        date?.also { reservationDate ->
            showLoading()
            viewModel.loadSchedulesByDate(reservationDate, null)
        } ?: run {
            FirebaseAnalytics.getInstance(requireContext()).logEvent(
                if (isPreviewWeekDate) {
                    "Evnt_Btn_horarioScreen_SemanaPrevia"
                } else {
                    "Evnt_Btn_horarioScreen_SemanaSiguiente"
                },
                null
            )
        }
    }

    /**
     * Records the row, then adds the schedule to favorites when isFavorite is true and removes it
     * otherwise.
     */
    override fun onDayChanged(idSchedule: Int, newPosition: Int, isFavorite: Boolean) {
        selectedPosition = newPosition

        if (isFavorite) viewModel.assignFavoriteActivity(idSchedule)
        else viewModel.deleteFavoriteActivity(idSchedule)
    }

    override fun onWaitingListAction(schedule: Schedule, action: WaitingListAction) {
        when (action) {
            WaitingListAction.ADD_TO_WAITING_LIST -> {
                // When the regional config does not want a preference, the user cannot join the
                // queue and only an explanatory dialog is shown.
                val hasPref = viewModel.regionalConfig
                    .config.notifications.wantPreference

                if (hasPref) {
                    // With no waitingListPermission, the options dialog starts with notification
                    // and automatic turned off and a time of 0 minutes.
                    val isEnabledNotification = viewModel.waitingListPermission
                        ?.isActiveWaitQueueNotification ?: false
                    val isAutomatic = viewModel.waitingListPermission
                        ?.isActiveWaitQueueAutomatic ?: false

                    val time = viewModel.waitingListPermission
                        ?.amountMinutesFromActivityWaitQueue ?: 0
                    val options = WaitingListOptionsDialog.WaitingListOptionsData(
                        schedule, isEnabledNotification, isAutomatic, time
                    )

                    WaitingListOptionsDialog().apply {
                        this.options = options

                        // Shows only the loading frame and leaves the list visible, then adds the
                        // user to the queue with the chosen option.
                        this.onOptionSelected = { option ->
                            (this@TimetableBookingFragment.binding.firstView as FrameLayout).visibility = View.VISIBLE
                            this@TimetableBookingFragment.viewModel.addToWaitingList(option, schedule)
                        }

                        show(this@TimetableBookingFragment.parentFragmentManager, "SUBSCRIBE_WAIT_QUEUE")
                    }
                } else {
                    val dialogData = SingleButtonDialogData(
                        getString(R.string.txt_cant_inscribe_queue_title),
                        getString(R.string.txt_cant_inscribe_queue_body),
                        getString(R.string.btn_txt_accept),
                        null
                    )
                    SingleButtonDialogFragment().apply {
                        this.data = dialogData

                        show(this@TimetableBookingFragment.parentFragmentManager, "CANT_INSCRIBE_QUEUE")
                    }
                }
            }

            WaitingListAction.CANCEL_TO_WAITING_LIST -> {
                val dataResultScreen = ResultData().apply {
                    title = getString(R.string.txt_warning)
                    subtitle = getString(R.string.txt_confirm_cancel_queue_title)
                    text1 = getString(R.string.txt_confirm_cancel_queue_description)
                    textButton1 = getString(R.string.txt_confirm_title_button)
                    textButton2 = getString(R.string.btn_txt_no)
                    type = TypeResultScreen.DOUBLE_BUTTON_TEXT
                    level = LevelResultScreen.WARNING
                    // The request only starts once the user confirms; choosing No leaves the queue
                    // unchanged.
                    listener1 = object : ResultScreenFragment.ConfirmCallback {
                        override fun onConfirm() {
                            (binding.firstView as FrameLayout).visibility = View.VISIBLE
                            viewModel.cancelToWaitingList(schedule)
                        }
                    }
                }

                ResultScreenFragment().apply {
                    resultData = dataResultScreen
                    show(this@TimetableBookingFragment.parentFragmentManager, "CANCEL_BOOKING_ACTIVITY_DIALOG")
                }
            }
        }
    }

    /**
     * Notifies the loading listener before the view model handles the click; the result arrives
     * through the observers.
     */
    override fun onScheduleDetails(schedule: Schedule) {
        listener?.onRetry()
        viewModel.onBookingClick(schedule)
    }

    /**
     * This method keeps the progress bar of the item and asks for the available spots of numbered seats.
     *
     * @param schedule current schedule
     * @param position Position of the schedule
     * @param progressBarScheduleList Progress bar of the item
     */
    override fun onProgressUpdate(
        schedule: Schedule,
        position: Int,
        progressBarScheduleList: ProgressBar
    ) {
        // Keeps the row's own progress bar; available spots are requested only for numbered-seat
        // schedules, while other schedules only update the stored position.
        selectedPosition = position
        progressBar = progressBarScheduleList
        if (schedule.bookingInfo.isNumberedSeat) {
            viewModel.onAvailableSpots(schedule)
        }
    }

    /**
     * This method is called when the view is destroyed, it removes the observer and disconnect the hub.
     */
    override fun onDestroyView() {
        // Errors while stopping the connection are printed and not rethrown, so the hub client is
        // still cleared and the observers are still removed.
        try {
            viewModel.hubClient?.connection?.also {
                it.stop()
                viewModel.hubClient?.connection = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (viewModel.hubClient != null) {
            // Once hubClient is cleared, the assignment in onResume finds nothing to set until the
            // view model holds a new client.
            viewModel.hubClient = null
        }

        // Removes the nine observers held in fields; the five wrapper observers from onViewCreated
        // stay bound to viewLifecycleOwner.
        viewModel.schedules.removeObserver(schedulesObserver)
        viewModel.daysUi.removeObserver(daysUiObserver)
        viewModel.feeAndCredits.removeObserver(feeAndCreditsObserver)
        viewModel.loading.removeObserver(loadingObserver)
        viewModel.errorMessage.removeObserver(errorMessageObserver)
        viewModel.queueResult.removeObserver(queueResultObserver)
        viewModel.finishDialog.removeObserver(finishDialogObserver)
        viewModel.isRefreshing.removeObserver(isRefreshingObserver)
        viewModel.errorDialog.removeObserver(errorDialogObserver)
        super.onDestroyView()
    }

    //endregion

    //region PRIVATE METHODS

    /**
     * Shows the loaded items in the list.
     *
     * @param success Items of the list.
     */
    private fun setSchedulesObserver(success: ArrayList<Any>) {
        // Hides the loader and shows the list before filling it, since showLoading had hidden the
        // list.
        hideLoading()
        (binding.secondView as RecyclerView).visibility = View.VISIBLE
        setItems(success)
    }

    /**
     * Shows or hides the loading layout.
     */
    private fun setLoadingObserver(success: Int?) {
        // Only whether the value is null matters; any number shows the loader, and null hides it
        // and ends the listener's loading state.
        if (success != null) {
            showLoading()
        } else {
            hideLoading()
            // The request that opened the loading dialog (a booking, a detail) has ended
            listener?.onCancel()
        }
    }

    /**
     * Shows the error message, or hides the loading layout when there is none.
     */
    private fun setErrorMessageObserver(success: String?) {
        // A message is shown in a dialog and leaves the loader as it is; a null message only hides
        // the loader.
        success?.also { message ->
            showMessage(message)
        } ?: hideLoading()
    }

    /**
     * Handles the result of the waiting queue request.
     */
    private fun setQueueResultObserver(success: Pair<Int, Boolean>) {
        // The first value of the pair is not used; the list is reloaded only when the second is
        // true.
        hideLoading()
        if (success.second) {
            viewModel.refresh()
        }
    }

    /**
     * Shows the final message of a process.
     */
    private fun setFinishDialogObserver(success: String) {
        // Uses the same single-button dialog as showMessage, but without the keyboard handling or
        // delay.
        val dialogData = SingleButtonDialogData(
            getString(R.string.txt_attention),
            success,
            getString(R.string.btn_txt_accept),
            null
        )
        SingleButtonDialogFragment().apply {
            this.data = dialogData
            show(this@TimetableBookingFragment.parentFragmentManager, "")
        }
    }

    /**
     * Hides the loading layout once the refresh ends.
     */
    private fun setIsRefreshingObserver(success: Boolean) {
        // Only the end of a refresh matters here; a true value leaves the loader as it is.
        if (!success) {
            hideLoading()
        }
    }

    /**
     * Shows the fee and credits dialog of the error.
     */
    private fun setFeeAndCreditsObserver(success: BookingError) {
        showFeeDialog(success)
    }

    /**
     * Refreshes the header item of the list.
     */
    private fun setDaysUi(success: Any?) {
        // The payload is ignored; only the header row at position 0 is redrawn.
        adapter?.notifyItemChanged(0)
    }

    /**
     * Shows the message of the given string resource.
     */
    private fun setErrorDialogObserver(success: Int) {
        // The value is a string resource id, resolved before it is shown.
        showMessage(getString(success))
    }

    //endregion


    class BookScheduleAction(
        private val fragment: TimetableBookingFragment,
        private val newPosition: Int,
        private val schedule: Schedule?
    ) : ResultScreenFragment.ConfirmCallback {
        /**
         * Runs only when the user confirms; it records the row before asking the view model to
         * cancel, and a null schedule is passed on unchanged.
         */
        override fun onConfirm() {
            fragment.selectedPosition = newPosition
            fragment.viewModel.onCancelReservationClick(schedule)
        }
    }

}
