/*
 * Workout list items that can turn themselves into a WorkoutBlockDetail, each with a kind taken
 * from WorkoutItemType. WorkoutBlockItem is the block kind: it exposes its title as name and sends
 * its type as the numeric id.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail

interface WorkoutItem {
    var name: String?
    var id: String?
    val type: WorkoutItemType
    var order: Int

    fun toWorkoutBlockDetail(): WorkoutBlockDetail
}

enum class WorkoutItemType(val idWorkoutItemType: Int) {
    BLOCK(0),
    EXERCISE(1),
    SUPERSERIES(2),
    EXERCISE_IN_SUPERSERIE(3);

    companion object {
        /**
         * Unknown or null ids fall back to BLOCK: getType(2) gives SUPERSERIES, while getType(9)
         * and getType(null) give BLOCK.
         */
        fun getType(idWorkoutItemType: Int?): WorkoutItemType =
            entries.firstOrNull { it.idWorkoutItemType == idWorkoutItemType } ?: BLOCK
    }
}

/**
 * order starts at -1 until it is set.
 */
data class WorkoutBlockItem(
    var title: String? = null,
    override var id: String? = null,
    override val type: WorkoutItemType = WorkoutItemType.BLOCK,
    override var order: Int = -1
) : WorkoutItem {
    override var name: String?
        get() = title
        set(value) {
            title = value
        }

    override fun toWorkoutBlockDetail(): WorkoutBlockDetail = WorkoutBlockDetail(
        id = id,
        type = type.idWorkoutItemType,
        order = order,
        name = title
    )
}

/**
 * A named ArrayList subclass that adds no members.
 */
class ArrayBookingWorkoutDto : ArrayList<BookingWorkoutDto>()
