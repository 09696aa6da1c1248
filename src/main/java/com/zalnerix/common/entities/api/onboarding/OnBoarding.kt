/*
 * Onboarding task models: member tasks, scheduled tasks with staff and rooms, staff availability
 * with open times, and bodies to cancel or schedule a task. OnBoardingTask can be passed as
 * Parcelable or Serializable, and its parcel form is a single JSON string.
 */
package com.zalnerix.common.entities.api.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.io.Serializable

data class OnBoardingTask(
    val idTask: Int,
    val idMemberGroupTask: Int,
    val name: String,
    val description: String?,
    val state: Int,
    val duration: Int,
    val color: String?,
    val dateRecommended: String?,
    val dateTimeScheduled: String?,
    val dateValidated: String?
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the whole task as one Gson JSON string. createFromParcel must read it back the
        // same way, and because every field goes into the JSON, adding a field needs no change
        // here.
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnBoardingTask> {
            override fun createFromParcel(parcel: Parcel): OnBoardingTask =
                Gson().fromJson(parcel.readString(), OnBoardingTask::class.java)

            override fun newArray(size: Int) = arrayOfNulls<OnBoardingTask>(size)
        }
    }
}

class OnBoardingTaskList : ArrayList<OnBoardingTask>()

data class TaskStaff(
    val id: Int,
    val name: String,
    val lastName: String
)

data class TaskRoom(
    val room: String
)

data class TaskInfo(
    val name: String,
    val color: String?
)

data class GetSheduleTask(
    val idStaffAssignTask: Int,
    val dateTime: String,
    val task: TaskInfo,
    val staff: TaskStaff,
    val rooms: List<TaskRoom>
)

data class TaskAvailability(
    val staff: TaskStaff,
    val rooms: List<TaskRoom>,
    val duration: Int,
    val availableTimes: List<String>
)

class TaskAvailabilityList : ArrayList<TaskAvailability>()

data class CancelSheduleTask(
    val sheduleId: Int
)

/**
 * The body sent to schedule a task: the task id, the schedule id, a status value and optional
 * observations.
 */
data class SheduleTaskMember(
    val observations: String?,
    val sheduleId: Int,
    val status: Int,
    val tasksId: Int
)
