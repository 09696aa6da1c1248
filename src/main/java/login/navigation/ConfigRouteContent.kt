package login.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.face.FacialIdScreen

/**
 * Config destination content; forward navigation from here always targets the reset route.
 */
@Composable
internal fun ConfigRouteContent(
    onBackPressed: () -> Unit,
    navController: NavHostController
) {
    FacialIdScreen(
        onNavigateBack = onBackPressed,
        onNavigateTo = NavigateToConfigAction(navController)
    )
}
