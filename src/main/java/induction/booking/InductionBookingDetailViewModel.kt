/*
 * Loads either a member's reserved booking or a task's free time slots from the repositories and
 * publishes them as BookingData lists in bookings. Each repository call runs on the IO dispatcher,
 * and the result is handled back on the view model's main-thread scope. Booking and cancel calls
 * pass their result through finish, so both loading and actions share one error signal: bookings
 * set to null. completionEvent fires only when an action succeeds. Every request replaces the
 * whole list rather than merging with what was shown before.
 */
package induction.booking

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import app.repository.TaskServiceRepository
import app.support.DateUtils
import app.support.SingleLiveEvent
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingInfo
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingState
import bravevan.BraveVanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InductionBookingDetailViewModel(
    private val context: Context,
    val settings: SettingsRepository,
    private val braveVanRepository: BraveVanRepository,
    private val taskServiceRepository: TaskServiceRepository
) : ViewModel() {

    /**
     * Null means the last load or action failed; an empty list means the load worked but found
     * nothing.
     */
    val bookings = MutableLiveData<ArrayList<BookingData>>()
    /**
     * Fires true once per successful book or cancel and is never set to false.
     */
    val completionEvent = SingleLiveEvent<Boolean>()

    /**
     * Shows one reserved booking for the task and staff assignment as a one-element list; duration
     * only feeds the minutes label and is not read from the server.
     */
    fun requestInductionBookingDetail(
        duration: Int,
        idStaffAssignTask: Int,
        idTask: Int
    ) {
        viewModelScope.launch {
            // viewModelScope resumes on the main dispatcher after this block, which lets the
            // assignments below use value instead of postValue.
            val resource = withContext(Dispatchers.IO) {
                braveVanRepository.getSheduleTask(
                    taskId = idTask,
                    id = idStaffAssignTask
                )
            }
            when (resource) {
                is Resource.Success -> {
                    val activity = resource.data
                    bookings.value = arrayListOf(
                        buildBookingData(
                            activity,
                            duration
                        )
                    )
                }
                is Resource.Failure -> {
                    bookings.value = null
                }
            }
        }
    }

    /**
     * Same result as requestInductionBookingDetail, but it finds the booking by the staff
     * assignment id alone through the task service repository.
     */
    fun requestInductionBookingDetailByIdStaffAssignTask(
        duration: Int, idStaffAssignTask: Int
    ) {
        viewModelScope.launch {
            val resource = withContext(Dispatchers.IO) {
                taskServiceRepository.getTaskService(idStaffAssignTask)
            }
            when (resource) {
                is Resource.Success -> {
                    val activity = resource.data
                    bookings.value = arrayListOf(
                        buildBookingData(
                            activity,
                            duration
                        )
                    )
                }
                is Resource.Failure -> {
                    bookings.value = null
                }
            }
        }
    }

    /**
     * Makes one AVAILABLE entry for each start time of each staff option; for example, two options
     * with 3 and 2 times give 5 entries, and no options give an empty list.
     */
    fun requestOBookingOptions(idResourceParent: Int, date: String) {
        viewModelScope.launch {
            val resource = withContext(Dispatchers.IO) {
                braveVanRepository.getTaskAvailability(taskId = idResourceParent, date = date)
            }

            when (resource) {
                is Resource.Success -> {
                    val bookingOptions = resource.data
                    val bookingsAux = ArrayList<BookingData>()
                    for (option in bookingOptions) {
                        for (startTime in option.availableTimes) {
                            bookingsAux.add(
                                BookingData(
                                    idResource = option.staff.id,
                                    title = "${option.staff.name} ${option.staff.lastName}",
                                    subtitle = String.format("%s %s", option.staff.name, option.staff.lastName),
                                    date = startTime,
                                    startTime = DateUtils.formatTime(
                                        startTime,
                                        "%s:%s",
                                        settings.getTimeZoneData().zoneIana
                                    ),
                                    state = BookingState.AVAILABLE,
                                    infoList = arrayListOf<BookingInfo>().apply {
                                        // Only the first room is shown as the place; an option
                                        // with no rooms has no place entry.
                                        if (option.rooms.isNotEmpty()) {
                                            add(BookingInfo(option.rooms[0].room, BookingInfoType.BOOKING_INFO_PLACE))
                                        }
                                        // The minutes label uses the option's own duration,
                                        // whereas buildBookingData uses the duration passed in by
                                        // the caller.
                                        add(
                                            BookingInfo(
                                                info = context.getString(
                                                    R.string.txt_minutes_text_label,
                                                    option.duration
                                                ),
                                                type = BookingInfoType.BOOKING_INFO_DURATION
                                            )
                                        )
                                    }
                                )
                            )
                        }
                    }
                    // Slots from different staff are interleaved by start date, so each slot sits
                    // in time order rather than grouped by staff member.
                    if (bookingsAux.size > 1) {
                        bookingsAux.sortWith(BookingDateComparator())
                    }
                    bookings.value = bookingsAux
                }
                is Resource.Failure -> {
                    bookings.value = null
                }
            }
        }
    }

    /** Books the chosen free time of the task: its staff member and start go to the server. */
    internal suspend fun performBookingAction(bookingAction: BookingAction, data: BookingData) =
        finish(withContext(Dispatchers.IO) {
            // A missing idTask is sent as 0; the raw date is sent, not the formatted startTime.
            braveVanRepository.sheduleTaskMember(data.idResource, bookingAction.idTask ?: 0, BOOKED_STATUS, data.date)
        })

    /** Cancels a booking made through a staff assignment. */
    internal suspend fun cancelStaffAssignedBooking(idTask: Int, idStaffAssignTask: Int) =
        finish(withContext(Dispatchers.IO) { taskServiceRepository.cancelTaskService(idStaffAssignTask, idTask) })

    /** Cancels the member's booking of the task; the booking's resource is its staff assignment. */
    internal suspend fun cancelBooking(idTask: Int, data: BookingData) =
        finish(withContext(Dispatchers.IO) { braveVanRepository.cancelSheduleTask(data.idResource, idTask) })

    // Done closes the screen; a failure publishes null, which the screen shows as the error.
    private fun finish(resource: Resource<Unit>) {
        // On success bookings is left as it was, so the screen must react to completionEvent.
        when (resource) {
            is Resource.Success -> completionEvent.value = true
            is Resource.Failure -> bookings.value = null
        }
    }

    /**
     * Builds a RESERVED entry whose idResource is the staff assignment id, which is what
     * cancelBooking later sends. date keeps the raw dateTime for sorting and requests, while
     * startTime is that same value formatted in the settings' IANA time zone.
     */
    private fun buildBookingData(task: GetSheduleTask, duration: Int): BookingData {
        val timeStart = task.dateTime

        return BookingData(
            title = task.task.name,
            date = timeStart,
            startTime = DateUtils.formatTime(timeStart, "%s:%s", settings.getTimeZoneData().zoneIana),
            color = task.task.color,
            idResource = task.idStaffAssignTask,
            subtitle = String.format("%s %s", task.staff.name, task.staff.lastName),
            state = BookingState.RESERVED,
            infoList = arrayListOf<BookingInfo>().apply {
                // As with the slots, only the first room becomes the place entry, and none is
                // added when rooms is empty.
                if (task.rooms.isNotEmpty()) {
                    add(
                        BookingInfo(
                            task.rooms[0].room,
                            BookingInfoType.BOOKING_INFO_PLACE
                        )
                    )
                }
                add(
                    BookingInfo(
                        context.getString(R.string.txt_minutes_text_label, duration),
                        BookingInfoType.BOOKING_INFO_DURATION
                    )
                )
            })
    }

    companion object {
        /**
         * Status value sent with every booking request made by performBookingAction.
         */
        private const val BOOKED_STATUS = 1
    }
}
