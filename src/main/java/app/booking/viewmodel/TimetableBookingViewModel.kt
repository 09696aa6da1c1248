package app.booking.viewmodel

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.AssignFavoriteActivitiesRepository
import app.booking.BookActivityRepository
import app.booking.BookingPlacesRepository
import app.booking.CalendarRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.WaitingListEvent
import app.booking2.BookingException
import app.booking2.BookingListener
import app.booking2.HubClient
import app.common.result.Resource
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.preferences.SettingsPreferences
import booking.ValidateAccessRepository
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.booking.Permission
import com.zalnerix.common.entities.api.booking.WaitingListPermission
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.CalendarData
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.BookingError
import retrofit2.HttpException
import java.util.TimeZone

/**
 * The class timetable of one day: its schedules (filtered by the member's activity groups and search
 * text), booking and cancelling them, favourites, numbered places and the waiting list. Also the
 * booking hub's listener while the timetable shows.
 */
class TimetableBookingViewModel(
    context: Context,
    val centerPreferences: CenterPreferences,
    val loginPreferences: LoginPreferences,
    val calendarRepository: CalendarRepository,
    val bookActivityRepository: BookActivityRepository,
    val deleteBookingRepository: DeleteBookingRepository,
    val favoriteActivitiesRepository: FavoriteActivitiesRepository,
    val assignFavoriteActivitiesRepository: AssignFavoriteActivitiesRepository,
    val deleteFavoriteActivitiesRepository: DeleteFavoriteActivitiesRepository,
    val bookingPlacesRepository: BookingPlacesRepository,
    val accessRepository: ValidateAccessRepository,
    val waitingListRepository: WaitingListEvent
) : ViewModel(), BookingListener {

    val waitingListEvent: WaitingListEvent get() = waitingListRepository

    var hubClient: HubClient? = HubClient.instance

    private val settingsPreferences = SettingsPreferences(context)

    /** The region's settings the timetable reads: its time zone, its units and whether members choose their notices. */
    class RegionalConfig(val region: Region, val settings: RegionalConfigurationDataSettings, val config: SettingsData)

    class Region(val timeZoneByIana: TimeZone)

    val regionalConfig: RegionalConfig
        get() = Gson().fromJson(settingsPreferences.settings, SettingsData::class.java)
            .let { RegionalConfig(Region(it.timeZoneData.getTimeZoneByIana()), it.regionalConfiguration, it) }

    /** What the centre lets the member see and do, as the day's calendar came with it. */
    var permission: Permission? = null
    var waitingListPermission: WaitingListPermission? = null

    /** The day shown, yyyy-MM-dd. */
    var date: String = ""
    val selectedDate: String get() = date

    /** Every schedule of the day as the server sent it, and those the filter and search let through. */
    private var daySchedules: List<Schedule> = emptyList()
    var scheduleList: List<Schedule> = emptyList()
        private set

    /** Activity groups of the centre that the member chose not to see, and the activity ids chosen. */
    var ignoredCalendarTypes: List<CalendarBookingType> = emptyList()
    var selectedActivitiesTypes: ArrayList<Int> = arrayListOf()
    /** Activity group ids ticked on the filter screen: their classes show as the activities ticked do. */
    var selectedGroupTypes: ArrayList<Int> = arrayListOf()

    @JvmField
    var searchText: String = ""
    /** Set by the header's only-favourites switch. */
    @JvmField
    var onlyFavorites: Boolean = false

    val gymId = MutableStateFlow(centerPreferences.centerId.toString())
    val sessionId = MutableStateFlow(loginPreferences.token)

    val schedules = MutableLiveData<ArrayList<Any>>()
    val daysUi = MutableLiveData<Any?>()
    val feeAndCredits = MutableLiveData<BookingError>()
    val errorMessage = MutableLiveData<String?>()
    val queueResult = MutableLiveData<Pair<Int, Boolean>>()
    val loading = MutableLiveData<Int?>()
    val finishDialog = MutableLiveData<String>()
    val isRefreshing = MutableLiveData<Boolean>()
    val errorDialog = MutableLiveData<Int>()
    val bookingResultLiveData = MutableLiveData<BookingResult>()
    val favoriteUpdateLiveData = MutableLiveData<UpdateFavoriteActivity>()
    val bookingPlacesLiveData = MutableLiveData<ArrayList<PlaceReservationInfo>>()
    val bookingPlaceMapLiveData = MutableLiveData<BookingPlaceMap>()
    val validateAccessLiveData = MutableLiveData<ValidateAccessInfo>()
    val waitingListLiveData = MutableLiveData<Pair<Boolean, String>>()
    val cancelToWaitingListResult = MutableLiveData<Pair<Boolean, String>>()

    private val bookingError = context.getString(R.string.txt_booking_error)
    var bookingTimer: CountDownTimer? = null

    /** Names the first commit's continuations use for the members above. */
    val bookingResult get() = bookingResultLiveData
    val favoriteUpdate get() = favoriteUpdateLiveData
    val favoritesEnabled = true
    val messageLiveData = MutableLiveData<Int>()

    /** The hub connection a cancellation names, so the hub's answer reaches this screen. */
    val token: String get() = hubClient?.connection?.connectionId.orEmpty()

    /** The schedule asked for on its own (from a notice or the home screen), and whether the screen is gone. */
    var selectedScheduleId: Int? = null
    var isDestroyed = false

    /** A class to put in the device's calendar. */
    val calendarEvent = MutableLiveData<SendCalendarData>()

    /** Cancels through the booking hub: the day reloads when the hub confirms, or the timer gives up. */
    suspend fun cancelBooking(schedule: Schedule) = CancelBookingContinuation(schedule)

    fun setLoading(show: Boolean) {
        loading.value = if (show) R.string.txt_generic_loading else null
    }

    fun setIsRefreshing(refreshing: Boolean) {
        isRefreshing.value = refreshing
    }

    /** Loads [day]; a booking action (from a notice or the home screen) only tells which schedule to show. */
    fun loadSchedulesByDate(day: String, action: TimetableBookingAction?) {
        date = day
        daysUi.value = day
        viewModelScope.launch {
            val types = CheckCalendarTypesResultContinuation()
            if (types is Resource.Success) {
                ignoredCalendarTypes = types.data
            }
            when (val result = withContext(Dispatchers.IO) { calendarRepository.getCalendarApp(day) }) {
                is Resource.Success -> result.data?.let { GetFavoritesActivitiesContinuation(it) } ?: updateFavorites(null, null)
                is Resource.Failure -> {
                    daySchedules = emptyList()
                    applySearch()
                    errorMessage.value = bookingError
                    isRefreshing.value = false
                }
            }
        }
    }

    suspend fun checkCalendarTypes() = calendarRepository.getCalendarBookingTypes()

    fun loadDay(day: String) = loadSchedulesByDate(day, null)

    fun refresh() = loadSchedulesByDate(date, null)

    fun reload() = refresh()

    /** Marks the schedules whose activity is a favourite and shows the day. */
    fun updateFavorites(calendarData: CalendarData?, favorites: FavoriteActivities?) {
        val favoriteIds = favorites.orEmpty().map { it.idActivity }.toSet()
        permission = calendarData?.permission
        waitingListPermission = calendarData?.waitingListPermission
        daySchedules = calendarData?.calendar?.firstOrNull { it.dateProgram == date }?.schedules.orEmpty()
            .onEach { it.favorite = it.activity.id in favoriteIds }
        applySearch()
        isRefreshing.value = false
    }

    /** Shows the schedules of the day whose activity or group is chosen (all when none is) and whose name or staff has the search text. */
    fun applySearch() {
        val text = searchText.trim()
        scheduleList = daySchedules.filter { schedule ->
            (!onlyFavorites || schedule.favorite) &&
            (selectedActivitiesTypes.isEmpty() && selectedGroupTypes.isEmpty() || schedule.activity.id in selectedActivitiesTypes ||
                schedule.activity.idGroupActivity in selectedGroupTypes) &&
                (text.isEmpty() || plain(schedule.activity.name).contains(text, ignoreCase = true) ||
                    plain("${schedule.staff?.name.orEmpty()} ${schedule.staff?.lastName.orEmpty()}").contains(text, ignoreCase = true))
        }
        schedules.value = ArrayList<Any>(scheduleList)
    }

    // The header's watcher strips the accents from the search text, so the names are compared without theirs
    private fun plain(name: String) = java.text.Normalizer.normalize(name, java.text.Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")

    /** Books a place (the seat chosen on a numbered class, when there is one). */
    fun bookSchedule(schedule: Schedule, seat: Int?, fromWaitingList: Boolean) {
        setLoading(true)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                bookActivityRepository.bookActivity(schedule.id, seat, loginPreferences.idUser.toString(), true)
            }
            onBookingAnswer(schedule, result)
        }
    }

    /** Books a class from its waiting list, sending the member's note with it. */
    fun onBookingFromWaitingListClick(schedule: Schedule, message: String?, fromWaitingList: Boolean) {
        setLoading(true)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                bookActivityRepository.bookActivity(schedule.id, message.orEmpty(), loginPreferences.idUser.toString(), true)
            }
            onBookingAnswer(schedule, result)
        }
    }

    /** A refusal that can be paid for (fee or credits) opens the fee and credits dialogs; any other is shown as it came. Either way the day
     *  is loaded again, which shows the list that the loading hid. */
    private fun onBookingAnswer(schedule: Schedule, result: Resource<Unit>) {
        setLoading(false)
        when (result) {
            is Resource.Success -> {
                bookingResultLiveData.value = BookingResult(isSuccess = true, schedule = schedule)
            }
            is Resource.Failure -> {
                val error = bookingErrorOf(result.error)
                if (error != null && (error.code == 7033 || error.code in 1120..1131)) {
                    feeAndCredits.value = error
                } else {
                    finishDialog.value = error?.msg ?: bookingError
                }
                bookingResultLiveData.value = BookingResult(isSuccess = false, schedule = schedule)
            }
        }
        refresh()
    }

    private fun bookingErrorOf(error: Throwable?): BookingError? {
        val body = (error as? HttpException)?.response()?.errorBody()?.string() ?: return null
        return try {
            Gson().fromJson(body, BookingErrors::class.java)?.errors?.firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    private class BookingErrors(val errors: List<BookingError>?)

    fun onCancelReservationClick(schedule: Schedule?) {
        schedule ?: return
        setLoading(true)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                deleteBookingRepository.deleteBooking(schedule.id, hubClient?.connection?.connectionId.orEmpty())
            }
            setLoading(false)
            when (result) {
                is Resource.Success -> {
                    bookingResultLiveData.value = BookingResult(isSuccess = true, schedule = schedule, finishMutation = true)
                }
                is Resource.Failure -> {
                    finishDialog.value = bookingErrorOf(result.error)?.msg ?: bookingError
                    bookingResultLiveData.value = BookingResult(isSuccess = false, schedule = schedule)
                }
            }
            // Either way the day is loaded again, which shows the list that the loading hid
            refresh()
        }
    }

    fun deleteFavoriteActivity(activityId: Int) {
        viewModelScope.launch { DeleteFavoriteActivityContinuation(activityId) }
    }

    /** Shows the schedule [idSchedule] of the day on its own: its places first when they are numbered. */
    fun requestSchedule(idSchedule: Int) {
        selectedScheduleId = idSchedule
        viewModelScope.launch { RequestScheduleCoroutine(this@TimetableBookingViewModel)() }
    }

    fun cancelToWaitingList(schedule: Schedule) {
        viewModelScope.launch {
            CancelToWaitingListContinuation(schedule)
            queueResult.value = schedule.id to (cancelToWaitingListResult.value?.first == true)
        }
    }

    /** The access button of an online class or a workout: the access is validated (ValidateAccessJob), then opened. */
    fun onBookingClick(schedule: Schedule) = validateAccess(schedule)

    fun onAvailableSpots(schedule: Schedule) {
        viewModelScope.launch { GetBookingPlacesContinuation(schedule) }
    }

    fun validateAccess(schedule: Schedule) {
        viewModelScope.launch { ValidateAccessJob(this@TimetableBookingViewModel, schedule).run() }
    }

    override fun onReady() {}

    override fun onMessage(message: String) {}

    override fun onDisconnected() {}

    /** The hub's word on a booking: -1 booked (the day is loaded again), anything else an error to show. */
    override fun onBooked(booking: BookingException) {
        viewModelScope.launch {
            bookingTimer?.cancel()
            if (booking.code == -1) refresh() else finishDialog.value = booking.msg ?: bookingError
        }
    }

    override fun onCleared() {
        isDestroyed = true
        bookingTimer?.cancel()
        if (hubClient?.listener === this) hubClient?.listener = null
    }
}
