package signup.selector

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

/** Told which centre the member picked in the sign-up centre picker. */
interface CenterSelectedListener {
    fun onCenterSelected(center: CentersToRegisterItem)
}
