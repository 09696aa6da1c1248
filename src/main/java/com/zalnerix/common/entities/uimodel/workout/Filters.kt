/*
 * Workout filter models: objectives, the chosen filters, and a pair of the two that moves through
 * a Parcel. FiltersSelected goes into the parcel through Java serialization, while the objectives
 * are written by hand as a count followed by id and name pairs.
 */
package com.zalnerix.common.entities.uimodel.workout

import com.zalnerix.common.entities.api.workout.tags.TagItem
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class FitnessObjective(
    val id: Int,
    val name: String
)

data class FiltersSelected(
    val workoutType: List<WorkoutType> = listOf(),
    val tagsSelected: List<TagItem> = listOf(),
    val objectiveRoutineSelected: List<Int> = listOf()
) : Serializable {
    /**
     * True only when all three lists are empty; a single tag makes it false.
     */
    fun isEmpty(): Boolean = workoutType.isEmpty() && tagsSelected.isEmpty() && objectiveRoutineSelected.isEmpty()
}

data class FilterConfigData(
    val objectiveRoutine: List<FitnessObjective> = listOf(),
    val filterSelected: FiltersSelected = FiltersSelected()
) : Parcelable {
    // Parcelable so the list screens can hand their objectives and selection to the filter screen.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so that createFromParcel knows how many id and name pairs to read.
        parcel.writeInt(objectiveRoutine.size)
        objectiveRoutine.forEach {
            parcel.writeInt(it.id)
            parcel.writeString(it.name)
        }
        parcel.writeSerializable(filterSelected)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterConfigData> {
            override fun createFromParcel(parcel: Parcel): FilterConfigData {
                // List(n) runs its lambda in index order, and each call reads one id and then one
                // name, matching the write loop.
                val objectives = List(parcel.readInt()) { FitnessObjective(parcel.readInt(), parcel.readString()!!) }
                // Read after the objectives, since it was written last.
                return FilterConfigData(objectives, parcel.readSerializable() as FiltersSelected)
            }

            override fun newArray(size: Int) = arrayOfNulls<FilterConfigData>(size)
        }
    }
}
