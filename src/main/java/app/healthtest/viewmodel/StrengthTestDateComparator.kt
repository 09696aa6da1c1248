/*
 * Compares test dates without swapping them, the reverse of the descending comparators in this
 * package. That argument order puts the chart's points oldest first.
 */
package app.healthtest.viewmodel

import app.support.CalendarDirections
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem

/** Chronological variant used when building the chart series. */
class StrengthTestDateComparator : Comparator<StrengthTestDataItem> {
    override fun compare(o1: StrengthTestDataItem, o2: StrengthTestDataItem): Int =
        CalendarDirections.compareDates(o1.dateTest, o2.dateTest)
}
