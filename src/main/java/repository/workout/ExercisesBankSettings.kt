package repository.workout

import com.google.gson.Gson
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import preferences.ExercisesBankCache

/**
 * Wraps the cache so it can be handed around as its own dependency; [get] reads the exercise bank
 * kept on the device, or [default] when none is stored yet.
 */
class ExercisesBankSettings(val preferences: ExercisesBankCache) {
    fun get(default: List<ExerciseBankItem>): List<ExerciseBankItem> =
        preferences.preferences.getString(preferences.exercisesKey, null)
            ?.let { Gson().fromJson(it, Array<ExerciseBankItem>::class.java)?.toList() } ?: default
}
