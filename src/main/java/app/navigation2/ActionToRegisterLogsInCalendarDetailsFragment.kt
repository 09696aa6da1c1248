/*
 * Describes the navigation step to the register-logs calendar details screen, carrying one
 * RegisterInCalendarDetailsData under the "data" key of a Bundle built anew on each read of
 * arguments.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToRegisterLogsInCalendarDetailsFragment(
    val data: RegisterInCalendarDetailsData
) : NavDirections {

    override val actionId = R.id.action_to_register_logs_in_calendar_details_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Both checks test the declared type, so the outcome is fixed for the class:
            // Parcelable first, then Serializable, and otherwise every read throws.
            if (Parcelable::class.java.isAssignableFrom(RegisterInCalendarDetailsData::class.java)) {
                result.putParcelable("data", data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegisterInCalendarDetailsData::class
                    .java)
            ) {
                result.putSerializable("data", data as Serializable)
            } else {
                throw UnsupportedOperationException(RegisterInCalendarDetailsData::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
            return result
        }
}
