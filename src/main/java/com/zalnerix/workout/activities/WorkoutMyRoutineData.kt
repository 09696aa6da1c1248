package com.zalnerix.workout.activities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.zalnerix.common.entities.api.workout.WorkoutDataDto

/**
 * The routine a member picked from their self-assigned list, as the picking screen hands it back
 * in its result: the workout's id and the workouts the routine holds, in order.
 */
data class WorkoutMyRoutineData(
    val workoutId: String? = null,
    val workouts: List<WorkoutDataDto> = listOf()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutMyRoutineData> {
            override fun createFromParcel(parcel: Parcel): WorkoutMyRoutineData =
                Gson().fromJson(parcel.readString(), WorkoutMyRoutineData::class.java)

            override fun newArray(size: Int) = arrayOfNulls<WorkoutMyRoutineData>(size)
        }
    }
}

/** The picked routine as the list shows it: its workouts, the first being the one to start. */
class WorkoutMyRoutineUiData(val workoutId: String, val resources: List<WorkoutDataDto>) {
    val firstResource: WorkoutDataDto? get() = resources.firstOrNull()
}

fun WorkoutMyRoutineData.toWorkoutMyRoutineUiData(): WorkoutMyRoutineUiData =
    WorkoutMyRoutineUiData(workoutId.orEmpty(), workouts)

/** The workout to start from the self-assigned list; it is passed on unchanged as the result's parcelable. */
fun WorkoutDataDto.startWorkoutInSelfAssignedWorkout(): WorkoutDataDto = this
