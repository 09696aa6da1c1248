package app.nav.graph

import androidx.navigation.NavHostController

/**
 * Submit handler that goes back, or calls onNotSatisfied when nothing can be popped.
 */
class InvokeIfNotSatisfied(
    private val navController: NavHostController,
    private val onNotSatisfied: () -> Unit
) : (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored; every submit tries to pop.
     */
    override fun invoke(value: Boolean) {
        // Falls back to the callback when there is no screen to go back to
        if (!navController.popBackStack()) {
            onNotSatisfied()
        } 
    }

}
