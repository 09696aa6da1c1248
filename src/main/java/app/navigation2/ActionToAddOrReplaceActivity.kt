/*
 * Describes one navigation step to the add-or-replace activity: actionId names the graph action,
 * and each read of arguments builds a new Bundle holding the integer action under "action" and
 * basicData under "basicData".
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToAddOrReplaceActivity(
    val action: Int,
    val basicData: AddOrReplaceBasicData
) : NavDirections {

    override val actionId = R.id.action_to_add_or_replace_activity

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("action", this.action)
            // The branch is picked from the declared class AddOrReplaceBasicData, not from the
            // runtime object, so every read takes the same path, with Parcelable tried first.
            if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                result.putParcelable("basicData", this.basicData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class
                    .java)
            ) {
                result.putSerializable("basicData", this.basicData as Serializable)
            } else {
                throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
            return result
        }
}
