/*
 * Renders the redeem screen for the given data; back goes to the previous destination when one
 * exists, otherwise runs onRedeemClick.
 */
package app.nav.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.rewards.home.RedeemScreen
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData

class RedeemScreenContent(
    private val data: RedeemViewData,
    private val navController: NavHostController,
    private val onRedeemClick: () -> Unit,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        RedeemScreen(
            data = data,
            onBackClick = {
                if (navController.previousBackStackEntry != null) {
                    // Popped only when an entry lies beneath, so back never empties the stack;
                    // with no previous entry the host callback decides where to go.
                    navController.popBackStack()
                } else {
                    onRedeemClick()
                }
            }
        )
    }
}
