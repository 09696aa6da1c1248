/*
 * Describes the navigation action to the add-or-replace screen. actionId points at the navigation
 * graph action. Each read of arguments builds a new Bundle holding the two constructor values
 * under the keys "action" and "basicData".
 */
package app.clicks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class ActionToAddOrReplaceActivity(
    val action: Int, val basicData: AddOrReplaceBasicData
) : NavDirections {
    override val actionId: Int = R.id.action_to_add_or_replace_activity

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("action", this.action)
            // The branch depends on the declared class AddOrReplaceBasicData, not on the object
            // passed in, so the same branch runs on every call. If that class is neither
            // Parcelable nor Serializable, every read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                result.putParcelable("basicData", this.basicData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                result.putSerializable("basicData", this.basicData as Serializable)
            } else {
                throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
