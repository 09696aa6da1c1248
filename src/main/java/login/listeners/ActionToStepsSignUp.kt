/*
 * Wraps a registration record and a chosen centre as the navigation action to the sign-up steps
 * screen. Each read of arguments builds a new Bundle. Each value goes in under its own key: as
 * Parcelable if its class implements Parcelable, else as Serializable. If the class implements
 * neither, the getter throws.
 */
package login.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class ActionToStepsSignUp(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavDirections {
    override val actionId: Int = R.id.action_to_steps_sign_up

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test is on the declared class, not the instance, so every RegisterData takes the
            // same branch. Parcelable wins when a class implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java)) {
                result.putParcelable("registerData", this.registerData as Parcelable)
            } else {
                // Throwing here, before the cast below, turns a missing interface into a clear
                // message rather than a ClassCastException.
                if (!Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                    throw UnsupportedOperationException(
                        RegisterData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("registerData", this.registerData as Serializable)
            }
            // Same rule for the centre, under the key centerToken; the destination has to read
            // these exact keys.
            if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                result.putParcelable("centerToken", this.centerToken as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                    throw UnsupportedOperationException(
                        CenterRegisterInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("centerToken", this.centerToken as Serializable)
            }
            return result
        }
}
