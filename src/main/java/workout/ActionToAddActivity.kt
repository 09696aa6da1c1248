package workout

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/** From the workout to the add-or-replace activity in add mode (action 0), for the session day of addOrReplaceBasicData. */
data class ActionToAddActivity(val addOrReplaceBasicData: AddOrReplaceBasicData) : NavDirections {
    override val actionId: Int = R.id.action_to_add_or_replace_activity

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("action", 0)
            putSerializable("basicData", addOrReplaceBasicData)
        }
}
