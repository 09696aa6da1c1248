package app.centers.ui

import android.view.View
import app.workout.adapter.SportOrActivityAdapter

/**
 * Row click of an activity list; [kind] selects the list and [target] is its adapter, [position]
 * the row's adapter position at bind time.
 */
class ActivityRowClickListener(
    private val position: Int,
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // An activity row of the add-or-replace list opens that activity.
            5 -> {
                val adapter = target as SportOrActivityAdapter
                adapter.delegate.onActivitySelected(adapter.activitiesAndSports.activities[position])
            }
        }
    }
}
