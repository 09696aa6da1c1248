/*
 * Starts wallet navigation with a remembered nav controller, the current context and the
 * tutorial-done flag read from the activity's rewards setting.
 */
package com.zalnerix.wallet.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import wallet.navigation.WalletNavigation

@Composable
fun WalletContent(activity: WalletComposeActivity) {
    val controller = rememberNavController()
    val context = LocalContext.current

    WalletNavigation(
        navController = controller,
        context = context,
        isTutorialDone = activity.userLazy.value.getRewardsSetting().isTutorialDone
    )
}
