// Stand-in for AndroidX Navigation UI's NavigationUI: ties a bottom navigation bar's menu items to graph destinations.
package androidx.navigation.ui

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView

object NavigationUI {

    // Selecting an item navigates to the destination of the same id, keeping only the start destination below it.
    @JvmStatic
    fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
        var start: NavDestination = navController.graph
        while (start is NavGraph) start = start.findNode(start.startDestinationId) ?: break
        // Unlike the library, this stub sets no transition animations and pops to the start
        // destination for every item, where the library skips that pop for menu items in the
        // secondary category.
        val options = NavOptions(
            popUpToId = start.id,
            popUpToRoute = null,
            isPopUpToInclusive = false,
            shouldLaunchSingleTop = true,
            shouldRestoreState = true,
        )
        return try {
            navController.navigate(item.itemId, null, options)
            navController.currentDestination?.matches(item.itemId) == true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    @JvmStatic
    fun setupWithNavController(navigationBarView: NavigationBarView, navController: NavController) {
        navigationBarView.setOnItemSelectedListener { item -> onNavDestinationSelected(item, navController) }
        val update = {
            val destination = navController.currentDestination
            val menu = navigationBarView.menu
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (destination?.matches(item.itemId) == true) item.isChecked = true
            }
        }
        navController.onBackStackChanged.add(update)
        update()
    }

    private fun NavDestination.matches(id: Int): Boolean =
        generateSequence(this) { it.parent }.any { it.id == id }
}
