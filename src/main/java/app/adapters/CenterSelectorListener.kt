/*
 * Callback that receives the center a user picks in the selector.
 */
package app.adapters

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

interface CenterSelectorListener {
    fun onCenterSelected(center: CentersToRegisterItem)
}
