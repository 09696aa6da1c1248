package app.adapters

import android.view.View
import app.workout.adapter.SportOrActivityAdapter
import app.workout.adapter.WorkoutExercisesAdapter

/**
 * Row click of a list; [kind] selects the list and [target] is its adapter, [position] the row's
 * adapter position at bind time.
 */
class CardTouchListener(
    private val position: Int,
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // A sport row of the add-or-replace list opens that sport.
            2 -> {
                val adapter = target as SportOrActivityAdapter
                adapter.delegate.onSportSelected(adapter.activitiesAndSports.sports[position])
            }
            // A plain exercise row of a workout opens that exercise; the header takes position 0.
            3 -> {
                val adapter = target as WorkoutExercisesAdapter
                adapter.actions.onExerciseSelected(adapter.listWorkout[position - 1])
            }
        }
    }
}
