/*
 * Maps numeric ids to the reasons an exercise was cancelled, with ids 1 to 3.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

enum class CancellationReasonExercise(val idCancellationReasonExercise: Int) {
    TOO_DIFFICULT(1),
    DONT_UNDERSTAND(2),
    NOT_SUITABLE_FOR_ME(3);

    companion object {
        /**
         * Ids 2 and 3 match their own constants; 1 and any unknown id, such as 0 or 99, fall back
         * to TOO_DIFFICULT instead of failing.
         */
        fun getType(id: Int): CancellationReasonExercise {
            return when {
                id == DONT_UNDERSTAND.idCancellationReasonExercise -> {
                    DONT_UNDERSTAND
                }
                id == NOT_SUITABLE_FOR_ME.idCancellationReasonExercise -> {
                    NOT_SUITABLE_FOR_ME
                }
                else -> {
                    TOO_DIFFICULT
                }
            }
        }
    }
}
