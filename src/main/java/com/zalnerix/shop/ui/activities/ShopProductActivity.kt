/*
 * Inflates the product screen, checks that its navigation host view exists, and then moves the
 * host to the product screen. It passes along the product id taken from this activity's nav args.
 */
package com.zalnerix.shop.ui.activities

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import app.shop.ShopProductActivityArgs

class ShopProductActivity : BaseActivity() {

    /**
     * navArgs builds the args lazily from the intent extras the first time they are read, which
     * here is when the action is found.
     */
    private val args: ShopProductActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.activity_shop_product, null, false)
        if (ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.fragment_navHost) == null) {
            val resourceName = root.resources.getResourceName(R.id.fragment_navHost)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(root as CoordinatorLayout)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        val navController = navHostFragment.navController
        val productArgs = args
        // The navigation happens only if the destination the graph has already set as current
        // defines action_to_shop_product. Otherwise nothing happens and the host stays on that
        // destination, instead of throwing as navigate does for an unknown action.
        navController.currentDestination?.getAction(R.id.action_to_shop_product)
            ?.let {
                navController.navigate(
                    R.id.action_to_shop_product,
                    bundleOf(
                        "idProduct" to productArgs.idProduct
                    ), null
                )
            }
    }

}
