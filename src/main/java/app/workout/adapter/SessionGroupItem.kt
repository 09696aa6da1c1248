package app.workout.adapter

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession

// The formatted date is accepted but not kept.
internal class SessionGroupItem(
    date: String,
    val exercise: Exercise,
    val group: Pair<Long, ArrayList<HistoricalSession>>,
    val listener: SessionGroupListener
)
