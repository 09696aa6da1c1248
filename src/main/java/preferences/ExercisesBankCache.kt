package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The exercise bank kept on the device: the bank's version and its exercises as JSON, so the bank
 * is downloaded again only when the server has a newer version.
 */
class ExercisesBankCache(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("exercises_bank", Context.MODE_PRIVATE)
    val versionKey = "exercises_bank_version"
    val exercisesKey = "exercises_bank_list"
}
