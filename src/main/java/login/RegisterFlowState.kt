package login

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/**
 * Arguments every sign-up step receives: the data collected so far and the chosen centre, stored
 * under "registerData" and "centerToken" by the actions between the steps.
 */
data class RegisterFlowState(
    val registerData: RegisterData,
    val centerInfo: CenterRegisterInfo
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterFlowState {
            bundle.setClassLoader(RegisterFlowState::class.java.classLoader)
            val registerData = bundle.getSerializable("registerData") as RegisterData?
                ?: throw IllegalArgumentException("Required argument \"registerData\" is missing")
            val centerInfo = bundle.getSerializable("centerToken") as CenterRegisterInfo?
                ?: throw IllegalArgumentException("Required argument \"centerToken\" is missing")
            return RegisterFlowState(registerData, centerInfo)
        }
    }
}

/** Bundle of one sign-up step's action: the arguments the next step reads as [RegisterFlowState]. */
internal fun registerFlowArguments(registerData: RegisterData, centerInfo: CenterRegisterInfo): Bundle =
    Bundle().apply {
        putSerializable("registerData", registerData)
        putSerializable("centerToken", centerInfo)
    }
