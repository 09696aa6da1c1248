/*
 * Keeps the calendar filter selection: each group and activity maps to whether it is ticked, and
 * every change rebuilds a FilterCalendarTypes snapshot on a StateFlow. loadData seeds the maps,
 * the two click handlers flip entries by id, and each of them ends in updateFilterState. The
 * snapshot is enabled only while at least one entry is ticked.
 */
package app.booking.viewmodel

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CalendarFilterViewModel : ViewModel() {

    /**
     * Keys are the type objects themselves, so lookups by id must scan the keys, as the click
     * handlers do.
     */
    var groupsFilter = hashMapOf<CalendarBookingType, Boolean>()
    var activitiesFilter = hashMapOf<ActivityFilterType, Boolean>()
    private val _filterState: MutableStateFlow<FilterCalendarTypes> = MutableStateFlow(
        FilterCalendarTypes()
    )
    val filterStateFlow: StateFlow<FilterCalendarTypes> = _filterState

    /** Every group and activity the day offers, ticked where the previous selection named its id. */
    fun loadData(groups: List<CalendarBookingType>, activities: List<ActivityFilterType>, filterTypeSelected: FilterTypeSelected) {
        // Merges into the existing maps without clearing them. For example, groups with ids 1 and
        // 2 and a selection holding only 2 give {1=false, 2=true}, and isEnabled becomes true.
        groups.forEach { groupsFilter[it] = it.id in filterTypeSelected.groupInSelected }
        activities.forEach { activitiesFilter[it] = it.id in filterTypeSelected.activityIdSelected }
        updateFilterState()
    }

    fun onClickGroup(selected: Boolean, id: Int) {
        // Every key with a matching id is set. An unknown id changes nothing, yet a snapshot is
        // still rebuilt.
        groupsFilter.keys.filter { it.id == id }.forEach { groupsFilter[it] = selected }
        updateFilterState()
    }

    fun onClickActivity(selected: Boolean, id: Int) {
        activitiesFilter.keys.filter { it.id == id }.forEach { activitiesFilter[it] = selected }
        updateFilterState()
    }

    fun updateFilterState() {
        val someSelected = groupsFilter.values.any { value -> value } ||
                activitiesFilter.values.any { value -> value }

        // The snapshot holds these same map instances, not copies, so later clicks change what
        // earlier snapshots contain.
        _filterState.value = FilterCalendarTypes(
            groupsSelected = groupsFilter,
            activitiesSelected = activitiesFilter,
            isEnabled = someSelected
        )
    }
}
