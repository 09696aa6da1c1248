package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import details.WorkoutDetailsDirections
import java.io.Serializable

/** What the past sessions screen is told: open one session's training detail (its series done that day), or that loading failed. */
sealed class HistoricalSessionsEvent {
    data class OpenDetailTraining(val workoutHeader: Int, val workoutTargetHeader: Int, val dayWorkout: String, val sessions: ArrayList<HistoricalSession>) : HistoricalSessionsEvent()
    object ShowError : HistoricalSessionsEvent()
}

/** Where the calendar's schedule grid was, so the training detail can return to it (empty when opened elsewhere). */
data class TrainingParam(val dateMillis: Long? = null) : Serializable

/** The training detail of one past session: its workout header, the header it was planned under, its day, and the exercise and series done that day. */
data class DetailTrainingDetailHistoricalParam(
    val workoutHeader: Int,
    val targetHeader: Int,
    val dayWorkout: String,
    val exercise: Exercise,
    val sessions: ArrayList<HistoricalSession>,
    val scheduleGridParam: TrainingParam
) : Serializable

/** Builds the way to one past session's detail: the series screen showing the series done that day, read-only. */
class ScheduleGridDirectionsGuard(private val detailTrainingArg: DetailTrainingDetailHistoricalParam) {
    fun toDetailTraining(): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_to_workout_details_in_calendar
        override val arguments: Bundle
            get() = WorkoutDetailsDirections(detailTrainingArg.exercise, null, emptyArray(), detailTrainingArg.sessions.toTypedArray(), false, true, true)
                .arguments
    }
}

/**
 * Navigates from a screen shown inside the training tabs: when the current destination has no
 * such action, goes back to [backStackRoot] first and navigates from there if it has it.
 */
fun NavController.navigateFromTabs(directions: () -> NavDirections, backStackRoot: Int) {
    val action = directions()
    if (currentDestination?.getAction(action.actionId) == null) popBackStack(backStackRoot, false)
    if (currentDestination?.getAction(action.actionId) != null) navigate(action)
}
