/*
 * A no-argument action that passes series to onClick, or does nothing when onClick is null.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

class NullableSeriesClick(val onClick: ((WorkoutSeries) -> Unit)?, val series: WorkoutSeries) : () -> Unit { override fun invoke(): Unit{ onClick?.invoke(series); return }
}
