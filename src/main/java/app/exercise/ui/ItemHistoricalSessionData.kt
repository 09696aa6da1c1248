/*
 * Pairs a date string with the list of HistoricalSerie entries shown under it.
 */
package app.exercise.ui

import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie

data class ItemHistoricalSessionData(
    val date: String,
    val listSeries: List<HistoricalSerie>,
)
