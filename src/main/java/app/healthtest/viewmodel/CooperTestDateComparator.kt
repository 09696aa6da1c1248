package app.healthtest.viewmodel

import app.support.CalendarDirections
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestItem

/** Comparator usado para ordenar los tests por fecha en ASCENDENTE. */
class CooperTestDateComparator : Comparator<CooperTestItem> {
    /**
     * Orders ascending, with the earlier date first.
     */
    override fun compare(o1: CooperTestItem, o2: CooperTestItem): Int {
        return CalendarDirections.compareDates(o1.date, o2.date)
    }
}
