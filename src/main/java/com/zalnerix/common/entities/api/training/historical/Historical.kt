package com.zalnerix.common.entities.api.training.historical

data class HistoricalSession(
    val idDetail: Long,
    val dateCompleted: String,
    val exercise: String?
)

data class HistoricalSessionsListItem(
    val month: Int,
    val sessions: ArrayList<HistoricalSession>
)

class HistoricalSessionsList : ArrayList<HistoricalSessionsListItem>()
