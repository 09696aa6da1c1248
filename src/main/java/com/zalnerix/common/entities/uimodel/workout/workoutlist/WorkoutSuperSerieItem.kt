/*
 * Holds one superset block of a workout: a named, ordered group of exercises that share a rest
 * time and a series count. It converts to the API's WorkoutBlockDetail by converting each nested
 * exercise the same way. It also moves between Android components as a Parcelable, whose
 * constructor reads the fields in exactly the order writeToParcel writes them. The nested Builder
 * fills a single shared instance through chained setters.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

import android.os.Parcel
import android.os.Parcelable

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail

data class WorkoutSuperSerieItem(
    override var name: String? = null,
    override var id: String? = null,
    override val type: WorkoutItemType = WorkoutItemType.SUPERSERIES,
    override var order: Int = -1,
    var restTime: Int = 0,
    var numberOfSeries: Int = 0,
    var exercises: ArrayList<WorkoutExerciseItem> = arrayListOf()
) : WorkoutItem,
    Parcelable {
    /**
     * Builds the API block, turning a null name into an empty string and using the enum's id as
     * the block type. Each exercise is converted by its own toWorkoutBlockDetail, keeping list
     * order.
     */
    override fun toWorkoutBlockDetail(): WorkoutBlockDetail {
        return WorkoutBlockDetail(
            idWorkoutBlock = id,
            name = name.orEmpty(),
            idWorkoutBlockType = type.idWorkoutItemType,
            order = order,
            numberOfSeries = numberOfSeries,
            restTime = restTime,
            details = exercises.map { it.toWorkoutBlockDetail() }
        )
    }

    /**
     * Reads in writeToParcel's order. The type comes back through valueOf on its constant name, so
     * a string that matches no constant throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        WorkoutItemType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        arrayListOf<WorkoutExerciseItem>().apply {
            // The count written ahead of the exercises says how many nested items to read, and
            // each one reads its own fields from the same parcel in turn.
            repeat(parcel.readInt()) {
                add(WorkoutExerciseItem.CREATOR.createFromParcel(parcel))
            }
        }
    )

    class Builder {
        // build hands back this same object, so setters called after build still change it. There
        // is no setter for type, so it stays SUPERSERIES.
        private val innerInstance = WorkoutSuperSerieItem()

        fun build() = innerInstance

        fun name(name: String) = apply { innerInstance.name = name }
        fun id(id: String) = apply { innerInstance.id = id }
        fun order(order: Int) = apply { innerInstance.order = order }
        fun numberOfSeries(numberOfSeries: Int) = apply { innerInstance.numberOfSeries = numberOfSeries }
        fun restTime(restTime: Int) = apply { innerInstance.restTime = restTime }
        fun exercises(exercises: ArrayList<WorkoutExerciseItem>) = apply { innerInstance.exercises = exercises }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkoutSuperSerieItem> = object : Parcelable.Creator<WorkoutSuperSerieItem> {

            override fun createFromParcel(parcel: Parcel): WorkoutSuperSerieItem {
                return WorkoutSuperSerieItem(parcel)
            }

            override fun newArray(size: Int): Array<WorkoutSuperSerieItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(id)
        out.writeString(type.name)
        out.writeInt(order)
        out.writeInt(restTime)
        out.writeInt(numberOfSeries)
        out.writeInt(exercises.size)
        exercises.forEach { it.writeToParcel(out, flags) }
    }
}
