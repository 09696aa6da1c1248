package trainingsession.viewmodel

import com.zalnerix.common.entities.api.training.Exercise

/** Orders circuit exercises by circuit, then by their position (detail id) inside it. */
class ExerciseOrderComparator : Comparator<Exercise> {
    override fun compare(a: Exercise, b: Exercise): Int =
        compareValuesBy(a, b, { it.idCircuit }, { it.idExerciseDetail })
}
