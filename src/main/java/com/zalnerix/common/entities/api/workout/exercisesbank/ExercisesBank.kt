package com.zalnerix.common.entities.api.workout.exercisesbank

import com.google.gson.Gson

data class ExerciseBankItem(
    val id: Int,
    val title: String,
    val description: String?,
    val idTypeObjetive: Int,
    val idGroupMuscle: Int,
    val groupMuscle: String?,
    val groupMuscleSet: String?,
    val image: ExerciseBankImage,
    val imageSecondary: ExerciseBankImage?,
    val urlVideoEmbedded: String?,
    val urlVideoCustomEmbedded: String?
)

data class ExerciseBankImage(
    val url: String?
)

data class ExercisesBankVersions(
    val version: Int,
    val exercises: List<ExerciseBankItem>
)

class ExercisesBankList : ArrayList<ExerciseBankItem>() {
    companion object {
        fun convertExercisesListToData(exercises: List<ExerciseBankItem>): String = Gson().toJson(exercises)
    }
}

data class ExercisesFilterBank(
    val listExercisesWarmup: ArrayList<ExerciseBankItem> = arrayListOf(),
    val listExercisesIsolation: ArrayList<ExerciseBankItem> = arrayListOf(),
    val listExercisesCompound: ArrayList<ExerciseBankItem> = arrayListOf(),
    val listExercisesCardio: ArrayList<ExerciseBankItem> = arrayListOf()
)

fun ExercisesFilterBank.isEmpty(): Boolean =
    listExercisesWarmup.isEmpty() && listExercisesIsolation.isEmpty() &&
        listExercisesCompound.isEmpty() && listExercisesCardio.isEmpty()
