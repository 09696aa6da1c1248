/*
 * Holds the state of the member's reservations screen: it groups reservation history by day,
 * checks access to a class and relays the outcome of a live booking request. Construction attaches
 * the view model to a shared HubClient as its BookingListener and starts the connection when the
 * member may book. The hub callbacks onReady, onBooked and onDisconnected each stop the countdown
 * timer handed in through setCountDownTimer, mark timerFinished and post a BookingResult, while
 * onMessage stores the connection id. Repository calls run on the IO dispatcher and their results
 * are posted from viewModelScope, so each of those LiveData values is set on the main thread.
 */
package app.booking.viewmodel

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.AssignFavoriteActivitiesRepository
import app.booking.BookingPlacesRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ReservationHistoryRepository
import booking.ValidateAccessRepository
import app.booking.WaitingListEvent
import app.booking2.BookingException
import app.booking2.BookingListener
import app.booking2.HubClient
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.repository.SettingsRepository
import app.common.result.Resource
import app.support.SingleLiveEvent
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyReservationsViewModel(
    context: Context,
    val centerPreferences: CenterPreferences,
    val loginPreferences: LoginPreferences,
    settingsRepository: SettingsRepository,
    val favoriteActivitiesRepository: FavoriteActivitiesRepository,
    val deleteBookingRepository: DeleteBookingRepository,
    val reservationHistoryRepository: ReservationHistoryRepository,
    val deleteFavoriteActivitiesRepository: DeleteFavoriteActivitiesRepository,
    val assignFavoriteActivitiesRepository: AssignFavoriteActivitiesRepository,
    private val bookingPlacesRepository: BookingPlacesRepository,
    private val validateAccessRepository: ValidateAccessRepository,
    val waitingListRepository: WaitingListEvent
) : ViewModel(), BookingListener {

    // SignalR Variables
    var hubConnection: HubClient? = null
    /**
     * Supplied by the screen through setCountDownTimer; each hub callback that ends a request
     * cancels it and drops the reference so no further ticks arrive after the result is posted.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set to true by onReady, onBooked and onDisconnected; nothing in this class sets it back to
     * false.
     */
    private var timerFinished = false
    /**
     * Empty until the hub reports an id through onMessage.
     */
    private var connectionId = ""

    init {
        // The hub URL is the base resource followed by the connect endpoint resource, formatted
        // with the current center id.
        val connectionHub = context.run {
            resources.getString(R.string.url_base_signalr) +
                resources.getString(R.string.endpoint_signalr_connect, centerPreferences.centerId)
        }
        val connectionToken = loginPreferences.token
        // The client is one shared instance built only when none exists, so a later view model
        // reuses the URL and token of the first one.
        if (HubClient.instance == null) {
            HubClient.instance = HubClient(connectionHub, connectionToken)
        }
        hubConnection = HubClient.instance
        // Takes over the shared client's listener, so hub callbacks now reach this view model
        // instead of any earlier one.
        hubConnection?.let {
            it.listener = this
        }
        //Aqui se inicia la configuración de signalR
        // The member's permissions are the memberPermission part of the stored settings.
        val memberPermissionDataSettings: MemberPermissionDataSettings = settingsRepository.getMemberPermission()
        // Members without booking permission get no connection started, though the listener is
        // still attached.
        if (memberPermissionDataSettings.canBook) {
            hubConnection?.let {
                // start and registerHandlers run only while the client has no connection, so a
                // second view model does not start it again.
                if (it.connection == null) {
                    it.start()
                    it.registerHandlers()
                }
            }
        }
    }

    val reservationsLiveData: SingleLiveEvent<ArrayList<Pair<String, ArrayList<Schedule>>>?> = SingleLiveEvent()
    val countLiveData: SingleLiveEvent<Int> = SingleLiveEvent()
    val bookingResultLiveData: SingleLiveEvent<BookingResult> = SingleLiveEvent()
    val favoriteUpdateLiveData: SingleLiveEvent<UpdateFavoriteActivity> = SingleLiveEvent()
    /**
     * Backing list for reservationsLiveData, groupedReservations and pendingReservationIds; all
     * three expose this same instance.
     */
    private val reservationsList = ArrayList<Pair<String, ArrayList<Schedule>>>()

    /** The days posted so far, each with its schedules. */
    val groupedReservations: List<Pair<String, ArrayList<Schedule>>> get() = reservationsList

    /** The days posted so far, under the name the screen clears them by before it loads them again. */
    val pendingReservationIds get() = reservationsList

    fun getBookingPlacesRepository() = bookingPlacesRepository

    fun getConnectionId() = connectionId

    fun getTimerFinished() = timerFinished

    fun setCountDownTimer(timer: CountDownTimer) {
        countDownTimer = timer
    }
    val placeReservationsLiveData: SingleLiveEvent<ArrayList<PlaceReservationInfo>> = SingleLiveEvent()
    val bookingPlaceMapLiveData: SingleLiveEvent<BookingPlaceMap> = SingleLiveEvent()
    val validateAccessLiveData: SingleLiveEvent<ValidateAccessInfo> = SingleLiveEvent()

    /**
     * Marks favourites, sorts each day's schedules and appends the days to reservationsList, which
     * this class never clears, so a second call adds its days after those already held.
     */
    fun postReservations(reservationHistoryData: ReservationHistoryData, favoriteActivities: FavoriteActivities?) {
        // An empty calendar posts null and leaves reservationsList as it was.
        if (reservationHistoryData.calendar.isEmpty()) {
            reservationsLiveData.value = null
        } else {
            reservationHistoryData.calendar.forEach { i ->
                i.schedules.forEach { schedule ->
                    favoriteActivities?.forEach {
                        // The flag is set on the schedule object itself; a null favoriteActivities
                        // marks nothing.
                        if (schedule.activity.id == it.idActivity) {
                            schedule.favorite = true
                        }
                    }
                }
                // Schedules are copied into a new list ordered by id, e.g. ids 7, 3, 5 become 3,
                // 5, 7; the favourite flags set above travel with the same objects.
                reservationsList.add(
                    Pair(
                        i.dateProgram,
                        i.schedules.sortedBy { it.id }.toCollection(ArrayList())
                    )
                )
            }
            // Posts the whole accumulated list, not only the days from this call.
            reservationsLiveData.value = reservationsList
        }
    }

    /**
     * Maps the access check to a ValidateAccessInfo whose httpCode the screen reads: 200 with
     * streaming and workout data, 7033, or 400 with an optional message.
     */
    fun validateAccess(schedule: Schedule){
        viewModelScope.launch {
            val validateAccessResult = withContext(Dispatchers.IO) {
                validateAccessRepository.validateAccess(schedule.id)
            }
            when (validateAccessResult) {
                is Resource.Success -> {
                    validateAccessLiveData.value = accessInfo(schedule)
                }
                is Resource.Failure -> {
                    // A failure with no data, with an empty errors list, or with data of any other
                    // type becomes a plain 400.
                    when (val errorsArray = validateAccessResult.data){
                        null -> validateAccessLiveData.value = ValidateAccessInfo(httpCode = 400)
                        is ErrorArray -> if (errorsArray.errors.isNotEmpty()) {
                            // Only the first error's code decides the outcome; later errors are
                            // ignored.
                            when (errorsArray.errors[0].code){
                                // Error 7008 still grants access
                                7008 -> validateAccessLiveData.value = accessInfo(schedule)
                                // 7033 is passed on as its own httpCode with no message.
                                7033 -> validateAccessLiveData.value = ValidateAccessInfo(httpCode = 7033)
                                else -> {
                                    // Any other code yields 400 carrying the first error's
                                    // message.
                                    validateAccessLiveData.value = ValidateAccessInfo(httpCode = 400, validateAccessMessage = errorsArray.errors[0].message)
                                }
                            }
                        } else validateAccessLiveData.value = ValidateAccessInfo(httpCode = 400)
                        else -> validateAccessLiveData.value = ValidateAccessInfo(httpCode = 400)
                    }
                }
            }
        }
    }

    /**
     * Builds the 200 result; workout is null when the schedule has no idWorkout, otherwise it
     * pairs that id with bookingInfo.idSchedule.
     */
    private fun accessInfo(schedule: Schedule) : ValidateAccessInfo {
        return ValidateAccessInfo(
            httpCode = 200,
            urlStreaming = schedule.bookingInfo.urlStreaming,
            workout = schedule.bookingInfo.idWorkout?.let {
                AccessToWorkout(idSchedule = schedule.bookingInfo.idSchedule, idWorkout = it)
            }
        )
    }

    /**
     * The hub confirmed the request, so the timer stops and a successful BookingResult is posted.
     */
    override fun onReady() {
        timerFinished = true
        countDownTimer?.cancel()
        countDownTimer = null
        bookingResultLiveData.value = BookingResult(true)
    }

    /**
     * Stored so callers can read it through getConnectionId.
     */
    override fun onMessage(connectionId: String) {
        this.connectionId = connectionId
    }

    /**
     * Same clean-up as onBooked, but the failed result carries no exception.
     */
    override fun onDisconnected() {
        timerFinished = true
        countDownTimer?.cancel()
        countDownTimer = null
        // A lost connection leaves the request unconfirmed, as when the timer runs out.
        bookingResultLiveData.value = BookingResult(false)
    }

    override fun onCleared() {
        hubConnection?.let {
            // Clears the listener only if this view model still holds it, so a newer instance that
            // took the shared client over keeps its callbacks.
            if (it.listener === this) {
                it.listener = null
            }
        }
        super.onCleared()
    }

    /**
     * Posts a failed BookingResult carrying the exception the hub reported.
     */
    override fun onBooked(bookingException: BookingException) {
        timerFinished = true
        countDownTimer?.cancel()
        countDownTimer = null
        bookingResultLiveData.value = BookingResult(false, bookingException = bookingException)
    }
}
