/*
 * Describes navigation action_steps_blank_fragment_to_steps_gender together with its two
 * arguments. Each read of arguments builds a new Bundle, storing registerData and centerToken
 * under those literal keys. Each value is stored as Parcelable if its declared class implements
 * that interface, otherwise as Serializable. If neither applies, the read throws. As a data class,
 * equality and hashCode come from the two values.
 */
package login.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class LoginToGenderArgs(
    val registerData: RegisterData, val centerToken: CenterRegisterInfo
) : NavDirections {

    /**
     * The keys must match the names the destination reads back, or the values will not be found
     * there.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check uses the declared class, not the runtime object, so the outcome is the
            // same on every read. Parcelable is tried first when a class implements both.
            if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java)) {
                result.putParcelable("registerData", registerData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                result.putSerializable("registerData", registerData as Serializable)
            } else {
                throw UnsupportedOperationException(RegisterData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                result.putParcelable("centerToken", centerToken as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                result.putSerializable("centerToken", centerToken as Serializable)
            } else {
                throw UnsupportedOperationException(CenterRegisterInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

   /**
    * Navigation action this argument set belongs to.
    */
   override val actionId = R.id.action_steps_blank_fragment_to_steps_gender

    /**
     * Reports the action's name together with both values, not the class name.
     */
    override fun toString(): String =
        "ActionStepsBlankFragmentToStepsGender(registerData=" + registerData + ", centerToken=" + centerToken + ")"
}
