/*
 * Navigation directions that pack the mode, the basic data and the chosen activity into a new
 * Bundle on each read. The keys must match what the detail screen's args reader expects.
 */
package addreplace

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/** From the add-or-replace list to one centre activity's detail (read back by AddOrReplaceDetailArgs). */
data class ActivityDetailDirections(val mode: Int, val basicData: AddOrReplaceBasicData, val item: Activity) : NavDirections {
    override val actionId: Int = R.id.action_to_add_or_replace_activity_detail

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("mode", mode)
            putSerializable("basicData", basicData)
            // The activity goes under the key sportActivity, not activity.
            putSerializable("sportActivity", item)
        }
}
