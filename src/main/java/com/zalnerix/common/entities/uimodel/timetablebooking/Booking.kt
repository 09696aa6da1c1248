/*
 * Booking screen models: access-check results, bookable items with their state and info rows,
 * calendar entry fields, and a schedule action that travels as a Serializable value. Several
 * classes add read-only aliases, such as idShedudle, url, accessToWorkout and errorMessage, that
 * only return a primary property, so both names always read the same value.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

import com.zalnerix.common.entities.api.booking.BookingInfoType
import java.io.Serializable

data class AccessToWorkout(
    val idSchedule: Int,
    val idWorkout: String?
) : Serializable {
    val idShedudle: Int get() = idSchedule
}

data class ValidateAccessInfo(
    val code: Int,
    val urlToStreaming: String? = null,
    val workout: AccessToWorkout? = null,
    val message: String? = null
) {
    /**
     * Takes httpCode, the message, the streaming URL and the workout, in that order, and maps them
     * onto the primary fields by name.
     */
    constructor(
        httpCode: Int,
        validateAccessMessage: String? = null,
        urlStreaming: String? = null,
        workout: AccessToWorkout? = null
    ) : this(code = httpCode, urlToStreaming = urlStreaming, workout = workout, message = validateAccessMessage)

    val url: String? get() = urlToStreaming
    val accessToWorkout: AccessToWorkout? get() = workout
    val errorMessage: String? get() = message
}

data class BookingData(
    val idResource: Int,
    val title: String,
    val subtitle: String,
    val date: String,
    val startTime: String,
    val state: BookingState,
    val infoList: ArrayList<BookingInfo>,
    val color: String? = null
)

data class BookingInfo(
    val info: String,
    val type: BookingInfoType
)

enum class BookingState {
    AVAILABLE,
    RESERVED
}

enum class BookingType(val id: Int) {
    ZALNERIX(1)
}

/**
 * Date and time parts are raw Ints, and nothing here checks their ranges or that the end comes
 * after the start.
 */
data class SendCalendarData(
    val title: String,
    val year: Int,
    val month: Int,
    val day: Int,
    val hourStart: Int,
    val minuteStart: Int,
    val hourEnd: Int,
    val minuteEnd: Int
)

data class TimetableBookingAction(
    val idSchedule: Int?,
    val date: String?
) : Serializable
