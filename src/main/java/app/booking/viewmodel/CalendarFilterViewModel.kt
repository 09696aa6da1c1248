package app.booking.viewmodel

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the user's calendar filter choices; callers edit the maps and then call updateFilterState
 * to publish.
 */
class CalendarFilterViewModel : ViewModel() {

    var groupsFilter = hashMapOf<CalendarBookingType?, Boolean>()
    var activitiesFilter = hashMapOf<ActivityFilterType, Boolean>()
    private val _filterState: MutableStateFlow<FilterCalendarTypes> = MutableStateFlow(
        FilterCalendarTypes()
    )
    val filterStateFlow: StateFlow<FilterCalendarTypes> = _filterState

    fun updateFilterState() {
        val someSelected = groupsFilter.values.any { value -> value } ||
                activitiesFilter.values.any { value -> value }

        // The state holds the same map instances, so later edits to the maps change the published
        // value before the next update call.
        _filterState.value = FilterCalendarTypes(
            groupsSelected = groupsFilter,
            activitiesSelected = activitiesFilter,
            isEnabled = someSelected
        )
    }
}
