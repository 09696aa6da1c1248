/*
 * Hosts a navigation graph and, on creation, routes from the blank start destination based on the
 * dietParams navigation argument. Blocked params lead to the LOPD screen, temporarily blocked
 * params to diet generation, and any other params to the diet screen carrying those params. No
 * params means the diet screen with no arguments. Each navigation happens only while the current
 * destination is blankFragment, so a controller already restored elsewhere is not moved again.
 */
package com.zalnerix.diet.ui.activities

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.diet.databinding.ActivityDietBinding
import ui.DietActivityArgs

class DietActivity : BaseActivity() {

    /**
     * Despite its name, this holds the activity's navigation arguments, read lazily from the
     * intent extras.
     */
    private val viewModel: DietActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDietBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController

        // also returns the params unchanged, so navigation is null only when no params were
        // passed.
        val navigation = viewModel.dietParams?.also { navigateBack ->
            if (navigateBack.isBlocked) {
                val bundle = Bundle()
                    .apply {
                        putBoolean("generateDiet", navigateBack.isTmpBlocked)
                    }
                if (getCurrentDestinationId(navController) == R.id.blankFragment) {
                    navController.navigate(R.id.action_to_diet_lopd_fragment, bundle, null)
                }
            } else if (navigateBack.isTmpBlocked) {
                if (getCurrentDestinationId(navController) == R.id.blankFragment) {
                    navController.navigate(R.id.action_to_generate_diet, null)
                }
            } else {
                val bundle = Bundle()
                    .apply { putSerializable("dietDay", navigateBack) }
                if (getCurrentDestinationId(navController) == R.id.blankFragment) {
                    navController.navigate(R.id.action_to_dietFragment, bundle)
                }
            }
        }

        if (navigation == null && getCurrentDestinationId(navController) == R.id.blankFragment) {
            navController.navigate(R.id.action_to_dietFragment)
        }
    }

    /**
     * Null before the graph has a destination, which makes every blankFragment check above false.
     */
    private fun getCurrentDestinationId(navController: NavController): Int? {
        return navController.currentDestination?.id
    }
}
