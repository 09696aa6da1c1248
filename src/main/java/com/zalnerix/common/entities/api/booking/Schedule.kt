/*
 * One class session as the booking calendar shows it: its times, activity, room, staff, difficulty
 * and booking info. Booking state, favourite flag, booking info and seat data are var, so a screen
 * can update a session without rebuilding it.
 */
package com.zalnerix.common.entities.api.booking

import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

data class Schedule(
    val id: Int,
    val timeStart: String,
    val timeEnd: String,
    val duration: Int,
    val capacityAssistant: Int,
    var bookingState: Int,
    var bookingStateText: String?,
    val orderBookingWaitText: String?,
    val bookingWaitType: Int,
    var favorite: Boolean,
    val activity: ScheduleActivity,
    val room: ScheduleRoom,
    val staff: ScheduleStaff?,
    val scaleDifficulty: ScaleDifficulty?,
    var bookingInfo: ScheduleBookingInfo,
    var places: ArrayList<PlaceReservationInfo>? = null,
    var bookingPlaceMap: BookingPlaceMap? = null
)

data class ScheduleActivity(
    val id: Int,
    val idGroupActivity: Int,
    val name: String,
    val description: String?,
    val urlPhoto: String,
    val colorScheduler: String
)

data class ScheduleRoom(
    val room: String
)

data class ScheduleStaff(
    val id: Int,
    val name: String?,
    val lastName: String?
)

data class ScaleDifficulty(
    val name: String
)

/**
 * Reservation rules for one session: a streaming link, payment in credits, whether it can be
 * booked, and a numbered-seat layout with seatByRow seats per row.
 */
data class ScheduleBookingInfo(
    val idSchedule: Int,
    val idWorkout: String?,
    val isStreaming: Boolean,
    val urlStreaming: String?,
    val isPayment: Boolean,
    val amountCredits: Int,
    val isReservable: Boolean,
    val isNumberedSeat: Boolean,
    val seatByRow: Int,
    val bookedPlaces: Int
)
