/*
 * Navigation directions that pack the mode, the basic data and the chosen exercise into a fresh
 * Bundle each time arguments is read. The three keys must stay the same as those the exercise
 * detail's args reader uses.
 */
package addreplace

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/** From the add-or-replace list to one exercise's detail (read back by app.clicks.ExerciseDetailArgs). */
data class ExerciseDetailDirections(val mode: Int, val basicData: AddOrReplaceBasicData, val item: ExercisesObjectiveFilterItem) : NavDirections {
    override val actionId: Int = R.id.action_to_add_or_replace_exercise_detail

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("mode", mode)
            putSerializable("basicData", basicData)
            putSerializable("exercise", item)
        }
}
