/*
 * Holds one series of an exercise and moves it through a Parcel: its number, its volume, intensity
 * and effort values with their types, and a completion flag. Builder fills a single WorkoutSeries
 * through chained calls. writeToParcel and CREATOR must keep the same field order, with enum types
 * stored by name and the flag stored as 1 or 0. The intensity and effort enums map numeric ids
 * back to entries and fall back to OTHER.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

import android.os.Parcel
import android.os.Parcelable
import com.proyecto.zapopanalcubo.R

data class WorkoutSeries(
    var idWorkoutExercise: String? = null,
    var numberSerie: Int = 0,
    var volumenValue: String? = null,
    var volumenType: WorkoutVolumenType? = null,
    var intensityValue: String? = null,
    var intensityType: WorkoutIntensityType? = null,
    var effortValue: String? = null,
    var effortType: WorkoutEffortType? = null,
    // Ticked off by the member while doing the exercise
    var isCompleted: Boolean = false
) : Parcelable {

    class Builder {
        /**
         * Every setter changes this one instance, and build returns it without copying, so calls
         * made after build still change the built series and a reused Builder returns the same
         * object.
         */
        private val innerInstance = WorkoutSeries()

        fun idWorkoutExercise(idWorkoutExercise: String?) = apply { innerInstance.idWorkoutExercise = idWorkoutExercise }
        fun numberSerie(numberSerie: Int) = apply { innerInstance.numberSerie = numberSerie }
        /**
         * Volume, intensity and effort each set their type and value together, so a single call
         * can leave both null.
         */
        fun volumen(type: WorkoutVolumenType?, value: String?) =
            apply { innerInstance.volumenType = type; innerInstance.volumenValue = value }
        fun intensity(type: WorkoutIntensityType?, value: String?) =
            apply { innerInstance.intensityType = type; innerInstance.intensityValue = value }
        fun effort(type: WorkoutEffortType?, value: String?) =
            apply { innerInstance.effortType = type; innerInstance.effortValue = value }
        fun build() = innerInstance
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(idWorkoutExercise)
        out.writeInt(numberSerie)
        out.writeString(volumenValue)
        // Enum types are stored by name, or as null; reading uses valueOf, which throws for a name
        // not in the enum, so renaming an entry breaks parcels written under the old name.
        out.writeString(volumenType?.name)
        out.writeString(intensityValue)
        out.writeString(intensityType?.name)
        out.writeString(effortValue)
        out.writeString(effortType?.name)
        // The Boolean is written as 1 or 0 and read back as readInt() == 1.
        out.writeInt(if (isCompleted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutSeries> {
            override fun createFromParcel(parcel: Parcel): WorkoutSeries {
                // The positional arguments follow the constructor order, which must match the
                // write order above field for field.
                return WorkoutSeries(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()?.let { WorkoutVolumenType.valueOf(it) },
                    parcel.readString(),
                    parcel.readString()?.let { WorkoutIntensityType.valueOf(it) },
                    parcel.readString(),
                    parcel.readString()?.let { WorkoutEffortType.valueOf(it) },
                    parcel.readInt() == 1
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<WorkoutSeries>(size)
        }
    }
}

enum class WorkoutIntensityType(val idWorkoutIntensityType: Int, val abbreviation: Int) {
    KILOGRAMS(0, R.string.txt_intensity_label),
    /**
     * Both entries share one label resource.
     */
    OTHER(1, R.string.txt_intensity_label);

    companion object {
        /**
         * getType(0) gives KILOGRAMS; null or any other id gives OTHER.
         */
        fun getType(idWorkoutIntensityType: Int?): WorkoutIntensityType =
            entries.firstOrNull { it.idWorkoutIntensityType == idWorkoutIntensityType } ?: OTHER
    }
}

enum class WorkoutEffortType(val idWorkoutEffortType: Int, val resourceString: Int) {
    REPS_IN_RESERVE(0, R.string.txt_effort_label),
    RATE_OF_PERCEIVE_EFFORT(1, R.string.txt_effort_label),
    OTHER(2, R.string.txt_effort_label);

    companion object {
        /**
         * getType(1) gives RATE_OF_PERCEIVE_EFFORT; null or an id outside 0 to 2 gives OTHER, the
         * same entry as id 2.
         */
        fun getType(idWorkoutEffortType: Int?): WorkoutEffortType =
            entries.firstOrNull { it.idWorkoutEffortType == idWorkoutEffortType } ?: OTHER
    }
}
