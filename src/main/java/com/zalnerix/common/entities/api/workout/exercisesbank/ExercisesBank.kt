/*
 * Exercises from the bank: ExerciseBankItem crosses a Parcel field by field, and
 * ExercisesBankVersions groups items under a version. ExercisesBankList encodes a list to JSON
 * with Gson, and ExercisesFilterBank sorts items into four lists that isEmpty checks together.
 */
package com.zalnerix.common.entities.api.workout.exercisesbank

import android.os.Parcel
import android.os.Parcelable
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
) : Parcelable {
    // Parcelable so the exercises picked in the bank go back to the workout screens in an Intent.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the parcel format: createFromParcel reads the fields in the same sequence,
        // so adding or moving one field means changing both methods the same way.
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(idTypeObjetive)
        parcel.writeInt(idGroupMuscle)
        parcel.writeString(groupMuscle)
        parcel.writeString(groupMuscleSet)
        parcel.writeString(image.url)
        // The flag tells an absent secondary image apart from one with a null url; the url is
        // written even when the flag is 0, so the reader always consumes it and stays aligned.
        parcel.writeInt(if (imageSecondary != null) 1 else 0)
        parcel.writeString(imageSecondary?.url)
        parcel.writeString(urlVideoEmbedded)
        parcel.writeString(urlVideoCustomEmbedded)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExerciseBankItem> {
            override fun createFromParcel(parcel: Parcel): ExerciseBankItem {
                val id = parcel.readInt()
                // title was written from a non-null String, so on a parcel from writeToParcel this
                // read is non-null.
                val title = parcel.readString()!!
                val description = parcel.readString()
                val idTypeObjetive = parcel.readInt()
                val idGroupMuscle = parcel.readInt()
                val groupMuscle = parcel.readString()
                val groupMuscleSet = parcel.readString()
                val image = ExerciseBankImage(parcel.readString())
                val hasSecondary = parcel.readInt() == 1
                val secondaryUrl = parcel.readString()
                // Arguments are evaluated left to right, so the two trailing readString calls
                // yield urlVideoEmbedded and then urlVideoCustomEmbedded, matching the write
                // order.
                return ExerciseBankItem(
                    id, title, description, idTypeObjetive, idGroupMuscle, groupMuscle, groupMuscleSet, image,
                    if (hasSecondary) ExerciseBankImage(secondaryUrl) else null,
                    parcel.readString(), parcel.readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ExerciseBankItem>(size)
        }
    }
}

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

/**
 * True only when all four lists are empty; a single cardio exercise makes it false.
 */
fun ExercisesFilterBank.isEmpty(): Boolean =
    listExercisesWarmup.isEmpty() && listExercisesIsolation.isEmpty() &&
        listExercisesCompound.isEmpty() && listExercisesCardio.isEmpty()
