/*
 * Connects MyCentersFragment's callbacks to MainCenterFragment: QR navigation goes through the
 * fragment's navController, and reload calls the fragment's loadData.
 */
package app.ui.listeners3

import com.proyecto.zapopanalcubo.R
import com.zalnerix.center.ui.MainCenterFragment
import app.ui.notification.MyCentersFragment

class MainCenterListener(
    private val fragment: MainCenterFragment
) : MyCentersFragment.Listener {

    override fun navigateToQr() {
        val navController = fragment.navController
        val currentDestination = navController.currentDestination
        // Navigating only from main_center means nav_to_qr is skipped when another destination is
        // already shown.
        if (currentDestination != null && currentDestination.id == R.id.main_center) {
            navController.navigate(R.id.nav_to_qr, null, null)
        }
    }

    override fun reload() {
        fragment.apply {
            loadData()
        }
    }
}
