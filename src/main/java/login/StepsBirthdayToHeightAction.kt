package login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/** From the birthdate step to the height step, carrying the sign-up data. */
data class StepsBirthdayToHeightAction(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavDirections {
    override val actionId: Int = R.id.action_steps_birthdate_to_steps_height

    override val arguments: Bundle
        get() = registerFlowArguments(registerData, centerToken)
}
