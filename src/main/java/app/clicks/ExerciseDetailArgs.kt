/*
 * Navigation arguments for an exercise's detail screen, rebuilt from a Bundle. mode is read as an
 * Int, while basicData and exercise are Serializable values that must both be present.
 */
package app.clicks

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/** Arguments of one exercise's detail, as addreplace.ExerciseDetailDirections puts them. */
data class ExerciseDetailArgs(
    val mode: Int,
    val basicData: AddOrReplaceBasicData,
    val exercise: ExercisesObjectiveFilterItem
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ExerciseDetailArgs {
            // The class loader is set so that getSerializable can resolve the app's own classes
            // when the bundle is unparcelled.
            bundle.classLoader = ExerciseDetailArgs::class.java.classLoader
            // as? turns both a missing key and a value of another type into null, so both cases
            // throw the same IllegalArgumentException.
            val basicData = bundle.getSerializable("basicData") as? AddOrReplaceBasicData
                ?: throw IllegalArgumentException("Required argument \"basicData\" is missing or null")
            val exercise = bundle.getSerializable("exercise") as? ExercisesObjectiveFilterItem
                ?: throw IllegalArgumentException("Required argument \"exercise\" is missing or null")
            // mode is not checked: getInt returns 0 when the key is absent.
            return ExerciseDetailArgs(bundle.getInt("mode"), basicData, exercise)
        }
    }
}
