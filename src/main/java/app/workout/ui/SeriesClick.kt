/*
 * A no-argument action that always calls onClick with the stored series.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

class SeriesClick(val onClick: (WorkoutSeries) -> Unit, val series: WorkoutSeries) : () -> Unit { override fun invoke(): Unit{ onClick(series); return }
}
