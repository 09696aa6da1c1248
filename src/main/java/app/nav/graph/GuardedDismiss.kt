package app.nav.graph

import androidx.navigation.NavHostController

// Pops the back stack; runs the action only when there is nothing left to pop.
internal class GuardedDismiss(
    private val navController: NavHostController,
    private val action: () -> Unit
) : () -> Unit {
    /**
     * popBackStack returns false when nothing can be popped, which is the only case where the
     * action runs.
     */
    override fun invoke() {
        if (navController.popBackStack()) return
        action()
    }
}
