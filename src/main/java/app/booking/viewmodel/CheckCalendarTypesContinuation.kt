/*
 * Delegates calendar-type checking to checkCalendarTypes on the view model.
 */
package app.booking.viewmodel

internal suspend fun TimetableBookingViewModel.CheckCalendarTypesContinuation() =
    checkCalendarTypes()
