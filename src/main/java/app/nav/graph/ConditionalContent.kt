/*
 * Composable destination content that shows the tutorial screen; closing it pops the back stack,
 * or calls onNotSatisfied when nothing is left to pop.
 */
package app.nav.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.rewards.home.TutorialScreen

class ConditionalContent(
    private val navController: NavHostController,
    private val onNotSatisfied: () -> Unit,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        TutorialScreen(
            closeTutorial = InvokeIfNotSatisfied(navController, onNotSatisfied)
        )
    }

}
