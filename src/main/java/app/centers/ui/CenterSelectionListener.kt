/*
 * Callback through which the center list reports the center a user tapped.
 */
package app.centers.ui

import com.zalnerix.common.entities.api.CentersData

interface CenterSelectionListener {
    fun onCenterSelected(item: CentersData?)
}
