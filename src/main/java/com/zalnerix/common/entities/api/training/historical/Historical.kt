package com.zalnerix.common.entities.api.training.historical

data class HistoricalSession(
    val idDetail: Long,
    val dateCompleted: String,
    val exercise: String?,
    // The serie values done that day, and the ids the series screen saves them under
    val idWorkoutHeader: Int = 0,
    val id: Int = 0,
    val distance: Int = 0,
    val duration: Int = 0,
    val load: Double = 0.0,
    val weight: Double = 0.0,
    val numberRepetition: String = "",
    val numberSeries: Int = 0,
    val pulse: Int = 0,
    val rest: Int = 0,
    val rhythm: String? = null,
    val observation: String? = null,
    // The execution type chosen that day (an Execution's id) and the machine platform it was done on
    val idExecutionsExercise: Int = 0,
    val platform: Int? = null
) : java.io.Serializable

data class HistoricalSessionsListItem(
    val month: Int,
    val sessions: ArrayList<HistoricalSession>
)

class HistoricalSessionsList : ArrayList<HistoricalSessionsListItem>()
