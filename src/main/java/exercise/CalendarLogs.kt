/*
 * Immutable holder pairing an integer type and a title with an optional session, an exercise, two
 * session URLs and a validated workout id.
 */
package exercise

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session

data class CalendarLogs(
    val type: Int, val title: String, val session: Session? = null,
    val exercise: Exercise? = null,
    val urlSession: String? = null,
    val urlSessionBackground: String? = null,
    val workoutIdValidated: String? = null
)
