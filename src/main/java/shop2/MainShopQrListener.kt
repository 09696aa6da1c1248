/*
 * Selector listener for the main shop. On confirm it opens the QR destination only while the nav
 * controller is on the main shop screen, and cancel does nothing.
 */
package shop2

import app.ui.notification.MyCentersFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.shop.ui.fragments.MainShopFragment

class MainShopQrListener(private val mainFragment: MainShopFragment) : MyCentersFragment.SelectorListener {
    override fun onConfirm() {
        val currentFragment = mainFragment.navController.currentDestination
        currentFragment?.let {
            if (R.id.main_shop == it.id) {
                mainFragment.navController.navigate(R.id.nav_to_qr, null, null)
            }
        }
    }

    override fun onCancel() {}

}
