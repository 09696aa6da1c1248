package workout.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/** From the add-or-replace activity's blank start to the exercise list: the action code travels as the list's "mode". */
data class ActionToAddReplaceExerciseFragment(val mode: Int, val basicData: AddOrReplaceBasicData) : NavDirections {
    override val actionId: Int = R.id.action_to_add_replace_exercise_fragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("mode", mode)
            putSerializable("basicData", basicData)
        }
}
