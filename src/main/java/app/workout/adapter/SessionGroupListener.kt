/*
 * Receives the exercise and the grouped sessions of a tapped session-history row.
 */
package app.workout.adapter

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession

interface SessionGroupListener {
    fun onGroupSelected(exercise: Exercise?, sessions: ArrayList<HistoricalSession>)
}
