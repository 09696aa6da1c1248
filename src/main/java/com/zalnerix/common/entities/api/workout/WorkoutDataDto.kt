/*
 * Workout data with its blocks: a WorkoutDataDto holds WorkoutBlockDetail entries, which can nest
 * more entries in exercises and carry Series. The secondary constructors map other argument lists
 * onto the same fields. Parceling writes the whole object, nested lists included, as one Gson JSON
 * string, and CREATOR parses it back.
 */
package com.zalnerix.common.entities.api.workout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class WorkoutDataDto(
    val workoutId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val imgUrl: String? = null,
    val isFavorite: Boolean = false,
    val details: List<WorkoutBlockDetail> = listOf()
) : Parcelable {
    /**
     * Takes name before workoutId, the reverse of the primary order; both are String?, so swapped
     * arguments still compile. imgUrl stays null.
     */
    constructor(
        name: String?,
        workoutId: String?,
        description: String?,
        favorite: Boolean,
        workoutBlocks: List<WorkoutBlockDetail>
    ) : this(workoutId = workoutId, name = name, description = description, isFavorite = favorite, details = workoutBlocks)

    /**
     * Leaves workoutId, description and imgUrl null and isFavorite false.
     */
    constructor(name: String?, exercises: List<WorkoutBlockDetail>) : this(name = name, details = exercises)

    override fun describeContents(): Int = 0

    /**
     * flags is ignored; since everything travels as JSON, the nested types need no Parcelable of
     * their own.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutDataDto> {
            // Reads back the single string that writeToParcel wrote; Gson rebuilds the nested
            // WorkoutBlockDetail and Series lists from it.
            override fun createFromParcel(parcel: Parcel): WorkoutDataDto =
                Gson().fromJson(parcel.readString(), WorkoutDataDto::class.java)

            override fun newArray(size: Int) = arrayOfNulls<WorkoutDataDto>(size)
        }
    }
}

/**
 * One type serves both for a block and for an exercise in it: a block keeps its children in
 * exercises, an exercise keeps its series. order is -1 unless given.
 */
data class WorkoutBlockDetail(
    val id: String? = null,
    val type: Int? = null,
    val order: Int = -1,
    val name: String? = null,
    val title: String? = null,
    val idWorkoutSuperSerie: String? = null,
    val image: String? = null,
    val imageThumbnail: String? = null,
    val video: String? = null,
    val videoEmbedded: String? = null,
    val restTime: Int? = null,
    val idMuscleGroup: Int? = null,
    val idTypeWorkout: Int? = null,
    val idExercise: Int? = null,
    val observationStaff: String? = null,
    val observationMember: String? = null,
    val description: String? = null,
    val numberOfSeries: Int? = null,
    val muscleGroup: String? = null,
    val muscleGroupSet: String? = null,
    val state: Int? = null,
    val cancellationReason: String? = null,
    val series: List<Series>? = null,
    val exercises: List<WorkoutBlockDetail>? = null
) {
    /**
     * Builds a block: the children go into exercises, while title, series and the media fields
     * stay null.
     */
    constructor(
        idWorkoutBlock: String?,
        name: String,
        idWorkoutBlockType: Int,
        order: Int,
        numberOfSeries: Int,
        restTime: Int,
        details: List<WorkoutBlockDetail>
    ) : this(
        id = idWorkoutBlock,
        type = idWorkoutBlockType,
        order = order,
        name = name,
        numberOfSeries = numberOfSeries,
        restTime = restTime,
        exercises = details
    )

    /**
     * Builds an exercise entry: the text goes into title, not name, and name, numberOfSeries and
     * exercises stay null. The Int? cancellation reason is stored as text, so 3 becomes "3" and
     * null stays null.
     */
    constructor(
        titulo: String,
        idBloque: String?,
        idEjercicio: Int,
        tipoEjercicio: Int,
        orden: Int,
        idEjercicioBloque: String?,
        urlImagen: String?,
        urlMiniatura: String?,
        urlVideo: String?,
        urlVideoEmbebida: String?,
        tiempoDescanso: Int,
        idGrupoMuscular: Int,
        seriesEjercicios: List<Series>,
        observacionesEntrenador: String?,
        observacionesCliente: String?,
        descripcionEjercicio: String?,
        estadoBloque: Int,
        razonCancelacion: Int?,
        grupoMuscularTexto: String?,
        grupoMuscularMasRepetido: String?,
        tipoEntrenamiento: Int
    ) : this(
        id = idBloque,
        type = tipoEjercicio,
        order = orden,
        title = titulo,
        idWorkoutSuperSerie = idEjercicioBloque,
        image = urlImagen,
        imageThumbnail = urlMiniatura,
        video = urlVideo,
        videoEmbedded = urlVideoEmbebida,
        restTime = tiempoDescanso,
        idMuscleGroup = idGrupoMuscular,
        idTypeWorkout = tipoEntrenamiento,
        idExercise = idEjercicio,
        observationStaff = observacionesEntrenador,
        observationMember = observacionesCliente,
        description = descripcionEjercicio,
        muscleGroup = grupoMuscularTexto,
        muscleGroupSet = grupoMuscularMasRepetido,
        state = estadoBloque,
        cancellationReason = razonCancelacion?.toString(),
        series = seriesEjercicios
    )
}

/**
 * Each of volume, intensity and effort pairs an optional Int type code with a string value.
 */
data class Series(
    val idWorkoutExercise: String? = null,
    val numberSerie: Int = 0,
    val volumenType: Int? = null,
    val volumenValue: String? = null,
    val intensityType: Int? = null,
    val intensityValue: String? = null,
    val effortType: Int? = null,
    val effortValue: String? = null
)

data class ResponseWorkoutId(
    val id: String
)
