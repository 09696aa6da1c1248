package com.zalnerix.common.entities.api.booking

data class BookingParams(
    val affiliateId: Int,
    val sportCenterApp: Boolean,
    val seat: Int? = null,
    val comment: String? = null
)

data class BookingResult(
    val isSuccess: Boolean = false,
    val message: Int? = null,
    val isBookingEnabled: Boolean = false,
    val schedule: Schedule? = null,
    val finishMutation: Boolean = false,
    val bookingException: Exception? = null
)

data class CalendarData(
    val calendar: ArrayList<ReservationHistoryItems>
)

data class ReservationHistoryData(
    val calendar: ArrayList<ReservationHistoryItems>
)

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

enum class BookingInfoType {
    BOOKING_INFO_PLACE,
    BOOKING_INFO_DURATION,
    BOOKING_INFO_LEVEL,
    BOOKING_INFO_PREMIUM,
    BOOKING_INFO_TECHNICAL
}

data class BookingInfo2(
    val text: String,
    val type: BookingInfoType
)

data class PlaceReservationInfo(
    val state: PlaceReservationState,
    val seat: Int
)

enum class PlaceReservationState(val id: Int) {
    FREE_PLACE(0),
    OCCUPIED_PLACE(1),
    YOUR_PLACE(2);

    companion object {
        fun getType(id: Int): PlaceReservationState = entries.find { it.id == id } ?: FREE_PLACE
    }
}
