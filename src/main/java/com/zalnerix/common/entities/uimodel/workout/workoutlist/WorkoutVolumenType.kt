/*
 * Lists the units a workout volume can be measured in. Each one pairs a numeric id used by the API
 * with string resources for its full label and its abbreviation. getType turns an id back into a
 * constant and falls back to OTHER when the id is null or matches no constant.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

import com.proyecto.zapopanalcubo.R

enum class WorkoutVolumenType(
    val idWorkoutVolumenType: Int,
    val resourceString: Int,
    val abbreviation: Int
) {
    REPETITIONS(
        idWorkoutVolumenType = 0,
        resourceString = R.string.txt_magnitude_type_reps,
        abbreviation = R.string.txt_abbreviation_reps
    ),
    SECONDS(
        idWorkoutVolumenType = 1,
        resourceString = R.string.txt_magnitude_type_seg,
        abbreviation = R.string.txt_abbreviation_seconds
    ),
    MINUTES(
        idWorkoutVolumenType = 2,
        resourceString = R.string.txt_magnitude_type_min,
        abbreviation = R.string.txt_abbreviation_minute
    ),
    METERS(
        idWorkoutVolumenType = 3,
        resourceString = R.string.txt_meters_label,
        abbreviation = R.string.txt_abbreviation_meters
    ),
    KILOMETERS(
        idWorkoutVolumenType = 4,
        resourceString = R.string.txt_magnitude_kilometers,
        abbreviation = R.string.txt_abbreviation_kilometers
    ),
    /**
     * EMOM reuses the repetitions abbreviation instead of having its own.
     */
    EMOM(
        idWorkoutVolumenType = 5,
        resourceString = R.string.txt_magnitude_emom,
        abbreviation = R.string.txt_abbreviation_reps
    ),
    /**
     * OTHER uses the same string resource for both its label and its abbreviation.
     */
    OTHER(
        idWorkoutVolumenType = 6,
        resourceString = R.string.txt_others,
        abbreviation = R.string.txt_others
    ),
    WATTS(
        idWorkoutVolumenType = 7,
        resourceString = R.string.txt_magnitude_watts,
        abbreviation = R.string.txt_abbreviation_watts
    ),
    CALORIES(
        idWorkoutVolumenType = 8,
        resourceString = R.string.txt_magnitude_calories,
        abbreviation = R.string.txt_abbreviation_calories
    );

    companion object {
        /**
         * first throws when nothing matches, and the catch turns that into OTHER. For example, 3
         * gives METERS, while null or 42 gives OTHER.
         */
        fun getType(integer: Int?): WorkoutVolumenType {
            return try {
                values().first {
                    integer != null && it.idWorkoutVolumenType == integer
                }
            } catch (e: Exception) {
                OTHER
            }
        }
    }
}
