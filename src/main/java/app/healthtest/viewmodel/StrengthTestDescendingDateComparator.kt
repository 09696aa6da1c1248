/*
 * Sorts strength items newest first by passing the second item's date first. The type-change
 * coroutine orders its chart source with it.
 */
package app.healthtest.viewmodel

import app.support.CalendarDirections
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem

class StrengthTestDescendingDateComparator : Comparator<StrengthTestDataItem> {
    override fun compare(o1: StrengthTestDataItem, o2: StrengthTestDataItem): Int =
        CalendarDirections.compareDates(o2.dateTest, o1.dateTest)
}
