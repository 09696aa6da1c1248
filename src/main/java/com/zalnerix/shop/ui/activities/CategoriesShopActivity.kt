/*
 * Inflates the categories screen, checks that the navigation host view exists, and then gives the
 * nav controller the shop categories graph. The graph's start arguments are the categories data
 * and the selected category taken from this activity's nav args, under the keys that
 * CategoriesShopFragment reads in onViewCreated.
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
import app.shop.CategoriesShopActivityArgs

class CategoriesShopActivity : BaseActivity() {

    private val args: CategoriesShopActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.activity_categories_shop, null, false)
        // Failing here names the missing view, rather than failing later in the NavHostFragment
        // cast.
        if (ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.fragment_navHost) == null) {
            val resourceName = root.resources.getResourceName(R.id.fragment_navHost)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
        setContentView(root as CoordinatorLayout)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        val navController = navHostFragment.navController
        navController.setGraph(
            R.navigation.shop_categories_graph,
            bundleOf(
                "CATEGORIES_DATA" to args.categories,
                "CATEGORY_SELECTED" to args.categorySelected,
            )
        )
    }

}
