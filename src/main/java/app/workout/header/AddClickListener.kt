package app.workout.header

import android.view.View
import app.workout.callbacks.ExerciseListener

/**
 * The click of a greyed-out control of an exercise list (kind 0: the add row, kind 1: a plain
 * row's menu): the list can't be edited, so the click only ends it, as the circuit row's greyed
 * menu does.
 */
class AddClickListener(
    private val actions: ExerciseListener,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        actions.onDone()
    }
}
