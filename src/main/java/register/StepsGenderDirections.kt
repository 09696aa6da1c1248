/*
 * A navigation action to the birthdate step: the Navigation component reads actionId and arguments
 * when navigate is given this object.
 */
package register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/** From the gender step to the birthdate step, carrying the sign-up data. */
data class StepsGenderDirections(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavDirections {
    override val actionId: Int = R.id.action_steps_gender_to_steps_birthdate

    /**
     * This getter builds a fresh Bundle on every read.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // Both values go in as Serializable under the keys registerData and centerToken.
            putSerializable("registerData", registerData)
            putSerializable("centerToken", centerToken)
        }
}
