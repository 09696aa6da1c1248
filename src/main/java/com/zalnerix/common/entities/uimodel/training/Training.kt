/*
 * UI models for adding or replacing workout elements, filtering them, and opening workout or
 * exercise details. AddOrReplaceBasicData and the detail classes carry ids and Exercise objects as
 * Serializable values. ElementsToAddOrReplace holds the mutable filter state, the current
 * selections and the loaded activities, sports and exercises, and its replace methods change these
 * loaded lists.
 */
package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.workout.Execution
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import java.io.Serializable

data class AddOrReplaceBasicData(
    val idWorkoutHeader: Int,
    val action: Int,
    val numberDay: Int = 0,
    val numberWeek: Int = 0,
    val exercise: Exercise? = null,
    val programId: Int? = null,
    val routineIdWorkoutContainer: Int? = null
) : Serializable {
    /**
     * Routine form: routineDayId becomes idWorkoutHeader, while numberDay and numberWeek stay 0.
     */
    constructor(
        routineDayId: Int,
        action: Int,
        programId: Int?,
        routineIdWorkoutContainer: Int?,
        exercise: Exercise? = null
    ) : this(
        idWorkoutHeader = routineDayId,
        action = action,
        exercise = exercise,
        programId = programId,
        routineIdWorkoutContainer = routineIdWorkoutContainer
    )
}

/**
 * All fields are var with neutral defaults, 0 and empty strings, so they can be changed in place.
 */
data class FilterExerciseControl(
    var filterType: Int = 0,
    var subFilterId: Int = 0,
    var filterText: String = "",
    var txtSubFilter: String = ""
)

data class ElementsSelectedToAddOrReplace(
    val activitiesSelected: ArrayList<Activity> = arrayListOf(),
    val sportsSelected: ArrayList<Sport> = arrayListOf(),
    val exercisesSelected: ArrayList<ExercisesObjectiveFilterItem> = arrayListOf()
)

/**
 * filterExerciseControl is a val but its fields are mutable, so filter changes happen inside the
 * same object; the other three members are replaced as a whole.
 */
data class ElementsToAddOrReplace(
    val filterExerciseControl: FilterExerciseControl = FilterExerciseControl(),
    var elementsSelectedToAddOrReplace: ElementsSelectedToAddOrReplace = ElementsSelectedToAddOrReplace(),
    var activitiesAndSports: GetActivitiesAndSportsCenter = GetActivitiesAndSportsCenter(),
    var exerciseList: ArrayList<ExercisesObjectiveFilterItem> = arrayListOf()
) {
    /**
     * Stores the given list itself, so any later change the caller makes to that list shows here
     * too.
     */
    fun replaceExerciseList(exercises: ArrayList<ExercisesObjectiveFilterItem>) {
        exerciseList = exercises
    }

    /**
     * Builds a new GetActivitiesAndSportsCenter in which only activities is swapped; sports and
     * any other fields carry over.
     */
    fun replaceActivities(activities: ArrayList<Activity>) {
        activitiesAndSports = activitiesAndSports.copy(activities = activities)
    }

    /**
     * Same as replaceActivities, but swaps only sports.
     */
    fun replaceSports(sports: ArrayList<Sport>) {
        activitiesAndSports = activitiesAndSports.copy(sports = sports)
    }
}

/**
 * Java serialization also writes the Exercise objects in listExercise, so they must be
 * Serializable or writing fails with NotSerializableException.
 */
data class ObsaLinWorkoutInfo(
    val id: Int,
    val session: Int,
    val urlImage: String?,
    val urlImageBackground: String?,
    val listExercise: ArrayList<Exercise>
) : Serializable

data class ObsaLinExerciseDetailsInfo(
    val mainExerciseId: Int,
    val week: Int,
    val exerciseSelect: Exercise
) : Serializable

/**
 * Every field is optional, with null or false defaults, so an empty instance is valid.
 */
data class RegisterInCalendarDetailsData(
    val idTypeWorkout: Int? = null,
    val exercise: Exercise? = null,
    val sessionIsActive: Boolean = false,
    val subFilterSelected: Int? = null,
    val activitySelected: Activity? = null,
    val sportSelected: Sport? = null,
    val levelSelected: Int? = null,
    val isSession: Boolean = false,
    val dateMillis: Long? = null
) : Serializable

/**
 * Only exercise is required; isEditable defaults to true and both hide flags default to false.
 */
data class WorkoutDetailsData(
    val exercise: Exercise,
    val title: String? = null,
    val idMemberProgram: Int? = null,
    val executions: List<Execution>? = null,
    val isEditable: Boolean = true,
    val hideValidate: Boolean = false,
    val hideEditCompontents: Boolean = false,
    val exercisesSolved: ArrayList<Exercise> = arrayListOf(),
    val series: List<com.zalnerix.common.entities.api.training.historical.HistoricalSession> = emptyList()
) : Serializable
