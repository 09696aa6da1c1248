/*
 * Navigation directions that put the mode, the basic data and the chosen sport into a new Bundle
 * on each read of arguments. The sport goes under the key sport.
 */
package addreplace

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/** From the add-or-replace list to one sport's detail. */
data class SportDetailDirections(val mode: Int, val basicData: AddOrReplaceBasicData, val item: Sport) : NavDirections {
    override val actionId: Int = R.id.action_to_add_or_replace_sport_detail

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("mode", mode)
            putSerializable("basicData", basicData)
            putSerializable("sport", item)
        }
}
