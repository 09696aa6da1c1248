/*
 * Uses the same newest-first date comparison. The request coroutine builds the weightsSorted list
 * it publishes with it.
 */
package app.healthtest.viewmodel

import app.support.CalendarDirections
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem

class StrengthTestRequestDescendingSorter : Comparator<StrengthTestDataItem> {
    override fun compare(o1: StrengthTestDataItem, o2: StrengthTestDataItem): Int =
        CalendarDirections.compareDates(o2.dateTest, o1.dateTest)
}
