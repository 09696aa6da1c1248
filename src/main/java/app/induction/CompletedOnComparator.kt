/*
 * Orders questionnaire items by their completedOn values, leaving the comparison itself to
 * CalendarDirections.compareDates.
 */
package app.induction

import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import app.support.CalendarDirections

class CompletedOnComparator : Comparator<StateQuestionnaireItem> {
    override fun compare(o1: StateQuestionnaireItem, o2: StateQuestionnaireItem): Int {
        return CalendarDirections.compareDates(o1.completedOn, o2.completedOn)
    }
}
