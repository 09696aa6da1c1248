/*
 * Data for adding and replacing exercises: the activities and sports a center offers, the request
 * to add an exercise detail, the request to replace one, and the exercises listed by objective.
 * Calling GetActivitiesAndSportsCenter with no arguments gives two empty lists.
 */
package com.zalnerix.common.entities.api.training.addreplace

import com.zalnerix.common.entities.api.ImageTg
import java.io.Serializable

data class Activity(
    val id: Int,
    val name: String,
    val description: String?,
    val photo: String?,
    val durationSeconds: Int
) : Serializable

/**
 * Serializing a Sport also writes its ImageTg, so that type has to be Serializable or writing
 * throws NotSerializableException.
 */
data class Sport(
    val id: Int,
    val name: String,
    val image: ImageTg
) : Serializable

class Sports : ArrayList<Sport>()

data class GetActivitiesAndSportsCenter(
    val activities: ArrayList<Activity> = arrayListOf(),
    val sports: ArrayList<Sport> = arrayListOf()
)

data class AddExercise(
    val exerciseDetailId: Int,
    val idWorkoutHeader: Int,
    val numberWeek: Int,
    val numberDay: Int
)

/**
 * Only the last three ids are nullable; idExerciseDetail is Long, matching the type of Exercise's
 * field.
 */
data class ExerciseToBeReplace(
    val idExerciseDetail: Long,
    val idExercise: Int,
    val idActivity: Int,
    val idSport: Int,
    val idWorkoutDayPerSportActivity: Int?,
    val idWorkoutBlockExercise: Int?,
    val idWorkoutDetailCircuit: Int?
)

data class ReplaceExercise(
    val idObjective: Int,
    val exerciseToBeReplace: ExerciseToBeReplace
)

data class ExercisesObjectiveFilterItem(
    val id: Int,
    val title: String,
    val idGroupMuscle: Int,
    val groupMuscle: String?,
    val image: ImageTg,
    val imageSecondary: ImageTg?,
    // What the exercise's detail screen shows: its text, videos and objective
    val description: String? = null,
    val urlVideo: String? = null,
    val urlVideoCustom: String? = null,
    val idTypeObjetive: Int = 0,
    val groupMuscleSet: String? = null
) : Serializable

class ExercisesObjectiveFilterList : ArrayList<ExercisesObjectiveFilterItem>()
