/*
 * Builds the same request as ActionToRegisterLogsInCalendarDetailsFragment: the same action id and
 * one RegisterInCalendarDetailsData stored under "data" in a Bundle made on each read of
 * arguments.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToRegisterLogsInCalendarDetailsFragmentAlt(
    val data: RegisterInCalendarDetailsData
) : NavDirections {

    /**
     * This id is shared with ActionToRegisterLogsInCalendarDetailsFragment, so both classes
     * trigger the same graph action; as data classes of different types, they are never equal to
     * each other.
     */
    override val actionId = R.id.action_to_register_logs_in_calendar_details_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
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
