/*
 * Holds one exercise entry of a workout list, with its media links, rest time, notes, state and
 * list of WorkoutSeries. An item is built in one of two ways: the nested Builder fills a single
 * mutable instance field by field, or Creator rebuilds it from a Parcel. writeToParcel and
 * createFromParcel share one fixed field order: strings, ints, presence flags for nullable values,
 * enum names, and finally a count followed by each series. Any field that is added or moved must
 * therefore change in both methods at once. toWorkoutBlockDetail maps the item onto the API
 * WorkoutBlockDetail and turns its enums into their numeric ids.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

import android.os.Parcel
import android.os.Parcelable

import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail

data class WorkoutExerciseItem(
    override var name: String? = null,
    override var id: String? = null,
    override var type: WorkoutItemType = WorkoutItemType.EXERCISE,
    override var order: Int = -1,
    var idWorkoutSuperSerie: String?= null,
    var title: String? = null,
    var image: String? = null,
    var imageThumbnail: String? = null,
    var video: String? = null,
    var videoEmbedded: String? = null,
    var restTime: Int = 0,
    var idMuscleGroup : Int = -1,
    var typeWorkout: Int = -1,
    var idExercise: Int = -1,
    var observationStaff: String? = null,
    var observationMember: String? = null,
    var description: String? = null,
    var numberOfSeries: Int? = 0,
    var muscleGroup: String? = null,
    var muscleGroupSet: String? = null,
    var state: StateExercise = StateExercise.PENDING,
    var cancellationReasonExercise: CancellationReasonExercise? = null,
    var series: ArrayList<WorkoutSeries> = arrayListOf()
) : WorkoutItem, Parcelable {

    /**
     * Builder del ejercicio del bloque.
     */
    class Builder {
        /**
         * Each Builder creates this object once, every setter mutates it, and build returns that
         * same object. Setters called after build still change the returned item, and two build
         * calls yield one shared instance. Fields that are never set keep the constructor
         * defaults, such as order -1 and an empty series list.
         */
        private val innerInstance = WorkoutExerciseItem()

        fun name(name: String) = apply { innerInstance.name = name }

        fun id(id: String) = apply { innerInstance.id = id }

        fun type(type: WorkoutItemType) = apply { innerInstance.type = type }

        fun order(order: Int) = apply { innerInstance.order = order }

        fun idWorkoutSuperseries(idWorkoutSuperSerie: String?) =
            apply { innerInstance.idWorkoutSuperSerie = idWorkoutSuperSerie }

        fun title(title: String) = apply { innerInstance.title = title }

        fun image(image: String?) = apply { innerInstance.image = image }

        fun imageThumbnail(imageThumbnail: String?) =
            apply { innerInstance.imageThumbnail = imageThumbnail }

        fun video(video: String?) = apply { innerInstance.video = video }

        fun videoEmbedded(videoEmbedded: String?) =
            apply { innerInstance.videoEmbedded = videoEmbedded }

        fun restTime(restTime: Int) = apply { innerInstance.restTime = restTime }

        fun idMuscleGroup(idMuscleGroup: Int) =
            apply { innerInstance.idMuscleGroup = idMuscleGroup }

        fun typeWorkout(typeWorkout: Int) = apply { innerInstance.typeWorkout = typeWorkout }

        fun idExercise(idExercise: Int) = apply { innerInstance.idExercise = idExercise }

        fun observationStaff(observationStaff: String) =
            apply { innerInstance.observationStaff = observationStaff }

        fun observationMember(observationMember: String) =
            apply { innerInstance.observationMember = observationMember }

        fun description(description: String?) =
            apply { innerInstance.description = description }

        fun muscleGroup(muscleGroup: String?) =
            apply { innerInstance.muscleGroup = muscleGroup }

        fun muscleGroupSet(muscleGroupSet: String?) =
            apply { innerInstance.muscleGroupSet = muscleGroupSet }

        fun state(state: StateExercise) = apply { innerInstance.state = state }

        fun cancellationReason(cancellationReasonExercise: CancellationReasonExercise?) =
            apply { innerInstance.cancellationReasonExercise = cancellationReasonExercise }

        /**
         * Stores the caller's list reference itself, so later changes the caller makes to that
         * list show up in the item.
         */
        fun series(series: ArrayList<WorkoutSeries>) =
            apply { innerInstance.series = series }

        fun build() = innerInstance
    }

    /**
     * Copies the fields one by one, and nullable fields pass through as null. Series are converted
     * with toSeriesDto in list order. The title falls back from title to name to an empty string,
     * so a null title with name "Squat" gives "Squat".
     */
    override fun toWorkoutBlockDetail(): WorkoutBlockDetail {
        return WorkoutBlockDetail(
            titulo = this.title ?: this.name ?: "",
            idBloque = this.id,
            idEjercicio = this.idExercise,
            tipoEjercicio = this.type.idWorkoutItemType,
            orden = this.order,
            idEjercicioBloque = this.idWorkoutSuperSerie,
            urlImagen = this.image,
            urlMiniatura = this.imageThumbnail,
            urlVideo = this.video,
            urlVideoEmbebida = this.videoEmbedded,
            tiempoDescanso = this.restTime,
            idGrupoMuscular = this.idMuscleGroup,
            seriesEjercicios = this.series.map { it.toSeriesDto() },
            observacionesEntrenador = this.observationStaff,
            observacionesCliente = this.observationMember,
            descripcionEjercicio = this.description,
            estadoBloque = this.state.idStateExercise,
            razonCancelacion = this.cancellationReasonExercise?.idCancellationReasonExercise,
            grupoMuscularTexto = this.muscleGroup,
            grupoMuscularMasRepetido = this.muscleGroupSet,
            tipoEntrenamiento = this.typeWorkout
        )
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every later
     * read onto the wrong field.
     */
    class Creator : Parcelable.Creator<WorkoutExerciseItem> {
        /**
         * type and state come back through valueOf on the stored enum name, which throws
         * IllegalArgumentException if the name matches no constant. The !! throws
         * NullPointerException if a null string is read. numberOfSeries and
         * cancellationReasonExercise each read a presence flag first: 0 means null, and any other
         * value means the real value follows.
         */
        override fun createFromParcel(parcel: Parcel) = WorkoutExerciseItem(
            name = parcel.readString(),
            id = parcel.readString(),
            type = WorkoutItemType.valueOf(parcel.readString()!!),
            order = parcel.readInt(),
            idWorkoutSuperSerie = parcel.readString(),
            title = parcel.readString(),
            image = parcel.readString(),
            imageThumbnail = parcel.readString(),
            video = parcel.readString(),
            videoEmbedded = parcel.readString(),
            restTime = parcel.readInt(),
            idMuscleGroup = parcel.readInt(),
            typeWorkout = parcel.readInt(),
            idExercise = parcel.readInt(),
            observationStaff = parcel.readString(),
            observationMember = parcel.readString(),
            description = parcel.readString(),
            numberOfSeries = if (parcel.readInt() == 0) null else parcel.readInt(),
            muscleGroup = parcel.readString(),
            muscleGroupSet = parcel.readString(),
            state = StateExercise.valueOf(parcel.readString()!!),
            cancellationReasonExercise = if (parcel.readInt() == 0) null else CancellationReasonExercise.valueOf(
                parcel.readString()!!
            )
        ).apply {
            // The series count, written last, is read after the constructor so each series can be
            // appended to the empty default list. A count of 0 leaves that list empty.
            val seriesSize = parcel.readInt()
            for (index in 0 until seriesSize) {
                series.add(WorkoutSeries.CREATOR.createFromParcel(parcel))
            }
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract for typed arrays expects.
         */
        override fun newArray(size: Int): Array<WorkoutExerciseItem?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkoutExerciseItem> = Creator()
    }

    /**
     * Returning 0 declares that the flattened item carries no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // with makes the Parcel the receiver, so each bare write call and the this passed to every
        // series both refer to out.
        with(out) {
            writeString(name)
            writeString(id)
            writeString(type.name)
            writeInt(order)
            writeString(idWorkoutSuperSerie)
            writeString(title)
            writeString(image)
            writeString(imageThumbnail)
            writeString(video)
            writeString(videoEmbedded)
            writeInt(restTime)
            writeInt(idMuscleGroup)
            writeInt(typeWorkout)
            writeInt(idExercise)
            writeString(observationStaff)
            writeString(observationMember)
            writeString(description)
            // Writes a flag before the value so the reader can tell null from a number. For
            // example, null writes 0 alone, 5 writes 1 then 5, and the default 0 writes 1 then 0.
            numberOfSeries.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            writeString(muscleGroup)
            writeString(muscleGroupSet)
            writeString(state.name)
            // Uses the same flag scheme, but the reason is stored by its enum name and restored
            // with valueOf.
            cancellationReasonExercise.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(it.name)
                }
            }
            // Writes the count first, then each series in list order with the same flags, matching
            // the read loop in Creator.
            writeInt(series.size)
            series.forEach { it.writeToParcel(this, flags) }

        }
    }
}
