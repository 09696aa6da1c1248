/*
 * Home screen data: assistant task progress, current weight, diary entries and workout summaries.
 * DiaryActivityActions gives names to the action ids 1 to 6 that a diary entry may carry.
 */
package com.zalnerix.common.entities.api.home

/**
 * name is var and nullable, so it can be set after the progress arrives.
 */
data class AssistantProgressData(
    val completedTasks: Int,
    val totalTasks: Int,
    val percentageProgress: Int,
    var name: String? = null
)

data class CurrentWeightData(
    val weight: Double
)

enum class DiaryActivityActions(val id: Int) {
    ACTIVITY(1),
    ACTIVITY_WAIT_QUEUE(2),
    INDUCTION_TASK(3),
    SERVICE(4),
    ACTIVITY_TO_WEB(5),
    VIDEO_CALL_DIARY(6)
}

class DiaryActivityData : ArrayList<DiaryActivityDataItem>()

data class DiaryActivityDataItem(
    val id: Int,
    val idAction: Int,
    val action: Int,
    val name: String,
    val description: String?,
    val date: String,
    val duration: Int,
    val room: String?,
    val staff: String?,
    val url: String?,
    val urlImage: String?,
    val orderBookingWaitText: String?
)

/**
 * Keyed by an Int header id, unlike WorkoutV2ResumeData, which uses a String id.
 */
data class WorkoutResumeData(
    val idWorkoutHeader: Int,
    val nameWorkout: String?
)

data class WorkoutV2ResumeData(
    val id: String,
    val name: String?
)
