/*
 * Applies a centre picked in the selector to the register form: stores it on the fragment, shows
 * its name, drops focus and re-checks Next.
 */
package login.listeners

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import signup.selector.CenterSelectedListener

class CenterSelectionListener (
    private val registerFragment: RegisterFragment
) : CenterSelectedListener {

    override fun onCenterSelected(center: CentersToRegisterItem) {
        with(registerFragment) {
            selectedCenter = center
            binding.spinnerSignUp.setText(center.name)
            binding.spinnerSignUp.clearFocus()
            updateNextButtonEnabled()
        }
    }
}
