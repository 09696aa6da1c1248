package workout.nav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/** Launch arguments of the add-or-replace activity, as ActionToAddOrReplaceActivity puts them: the action code and the basic data. */
data class AddOrReplaceExerciseActivityArgs(val action: Int, val basicData: AddOrReplaceBasicData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrReplaceExerciseActivityArgs {
            bundle.classLoader = AddOrReplaceExerciseActivityArgs::class.java.classLoader
            return AddOrReplaceExerciseActivityArgs(bundle.requireInt("action"), bundle.requireArg("basicData"))
        }
    }
}
