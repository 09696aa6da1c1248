/*
 * Orders strength items newest first by swapping the dates passed to compareDates. The request
 * coroutine sorts its chart source with it.
 */
package app.healthtest.viewmodel

import app.support.CalendarDirections
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem

class StrengthTestRequestDescendingComparator : Comparator<StrengthTestDataItem> {
    override fun compare(o1: StrengthTestDataItem, o2: StrengthTestDataItem): Int =
        CalendarDirections.compareDates(o2.dateTest, o1.dateTest)
}
