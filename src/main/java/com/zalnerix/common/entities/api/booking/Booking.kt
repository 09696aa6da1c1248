/*
 * Booking models: the parameters of a booking request, the result of a booking attempt, the
 * calendar of schedules grouped by date with its permissions, favourite activities, info chips for
 * a class and per-seat states. BookingInfoType ties each info chip to a string and a drawable
 * resource. PlaceReservationState turns a seat state id from the server into an enum value.
 */
package com.zalnerix.common.entities.api.booking

import app.booking2.BookingException
import com.proyecto.zapopanalcubo.R

data class BookingParams(
    val affiliateId: String,
    val sportCenterApp: Boolean,
    val seat: Int? = null,
    val comment: String? = null
)

/**
 * Every field has a default, so a result can be built with only what applies, e.g.
 * BookingResult(isSuccess = true).
 */
data class BookingResult(
    val isSuccess: Boolean = false,
    val message: Int? = null,
    val isBookingEnabled: Boolean = false,
    val schedule: Schedule? = null,
    val finishMutation: Boolean = false,
    val bookingException: BookingException? = null
)

data class CalendarData(
    val calendar: ArrayList<ReservationHistoryItems>,
    val permission: Permission? = null,
    val waitingListPermission: WaitingListPermission? = null
)

/** Whether the centre's waiting lists notify the member or book automatically, and how long before a class they close. */
data class WaitingListPermission(
    val isActiveWaitQueueNotification: Boolean = false,
    val isActiveWaitQueueAutomatic: Boolean = false,
    val amountMinutesFromActivityWaitQueue: Int = 0
)

/**
 * calendar is var, so the whole history list can be replaced at once.
 */
data class ReservationHistoryData(
    var calendar: List<ReservationHistoryItems>
)

/**
 * schedules is a MutableList, so a day's sessions can be changed in place.
 */
data class ReservationHistoryItems(
    val dateProgram: String,
    val schedules: MutableList<Schedule>
)

class FavoriteActivities : ArrayList<FavoriteActivity>()

data class FavoriteActivity(
    val idActivity: Int
)

data class AssignFavoriteActivitiesData(
    val idActivity: Int
)

data class UpdateFavoriteActivity(
    val idActivity: Int,
    val isAddFavorite: Boolean,
    val result: Boolean,
    val enabled: Boolean
)

data class Permission(
    val isHideCapacityAndAvailability: Boolean
)

enum class BookingInfoType(val resourceString: Int, val resourceImage: Int) {
    BOOKING_INFO_PLACE(R.string.txt_room_label, R.drawable.ic_custom_resource),
    BOOKING_INFO_DURATION(R.string.txt_duration_label, R.drawable.ic_clock),
    BOOKING_INFO_LEVEL(R.string.txt_intensity_label, R.drawable.ic_star),
    BOOKING_INFO_PREMIUM(R.string.txt_content_premium, R.drawable.ic_cup),
    BOOKING_INFO_TECHNICAL(R.string.txt_tab_professionals, R.drawable.ic_trainer)
}

data class BookingInfo2(
    val text: String,
    val type: BookingInfoType
)

/**
 * state is var, so a seat's state can change after it is built, while the seat number stays fixed.
 */
data class PlaceReservationInfo(
    var state: PlaceReservationState,
    val seat: Int
)

enum class PlaceReservationState(val id: Int) {
    FREE_PLACE(0),
    OCCUPIED_PLACE(1),
    YOUR_PLACE(2);

    companion object {
        /**
         * Unknown ids fall back to FREE_PLACE: getType(1) gives OCCUPIED_PLACE and getType(7)
         * gives FREE_PLACE.
         */
        fun getType(id: Int): PlaceReservationState = entries.find { it.id == id } ?: FREE_PLACE
    }
}
