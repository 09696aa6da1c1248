/*
 * Immutable snapshot of the calendar filter, with each group and activity mapped to its ticked
 * state. isEnabled is true when any entry is ticked, and the defaults give an empty, disabled
 * filter.
 */
package app.booking.viewmodel

import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType

data class FilterCalendarTypes(
    val groupsSelected: HashMap<CalendarBookingType, Boolean> = hashMapOf(),
    val activitiesSelected: HashMap<ActivityFilterType, Boolean> = hashMapOf(),
    val isEnabled: Boolean = false
)
