/*
 * Returns calendarRepository's calendar booking types without switching to another dispatcher.
 */
package app.booking.viewmodel

internal suspend fun TimetableBookingViewModel.CheckCalendarTypesResultContinuation() =
    calendarRepository.getCalendarBookingTypes()
