/*
 * Navigation action from the height step to the sign-up terms screen. It packs the sign-up data
 * and the chosen centre into the action's arguments.
 */
package login.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/** From the height step to the sign-up terms, carrying the sign-up data. */
data class ActionStepsHeightToSignUpTermsConditions(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavDirections {
    override val actionId: Int = R.id.action_steps_height_to_sign_up_terms_conditions

    /**
     * The keys "registerData" and "centerToken" must match what RegisterFlowState.fromBundle
     * reads, or the next step throws IllegalArgumentException. A new Bundle is built on each read.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("registerData", registerData)
            putSerializable("centerToken", centerToken)
        }
}
