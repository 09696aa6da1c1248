package sessionlisteners

import app.workout.adapter.SessionGroupListener
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsFragment

/** A tapped group of the exercise's history opens the training detail of its sessions (the first one's day). */
class SessionClickListener(private val fragment: HistoricalSessionsFragment) : SessionGroupListener {
    override fun onGroupSelected(exercise: Exercise?, sessions: ArrayList<HistoricalSession>) {
        if (sessions.isNotEmpty()) fragment.viewModel.openSession(sessions)
    }
}
