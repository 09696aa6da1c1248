/*
 * Emits the fixed top rows of the account list. It is an extension on LazyItemScope, so it is
 * called inside an item block of a LazyColumn, and its composables are emitted there in order.
 */
package accounts.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.login.Account
import ui.components.HeaderDoubleText
import ui.components.HeaderDobleTextConfig
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig

/**
 * Header of the account list: toolbar, title and, when there are accounts, a hint message.
 */
@Composable
fun LazyItemScope.AccountListItems(accounts: List<Account>) {
    // A default ToolbarConfig is passed, so no per-screen toolbar settings are applied here.
    PlayerTopBar(
        config = ToolbarConfig()
    )
    // Both header lines are resolved with stringResource, so they follow the current locale.
    HeaderDoubleText(
        HeaderDobleTextConfig(
            stringResource(R.string.txt_to_continue),
            stringResource(R.string.txt_account_selector)
        )
    )
    // With an empty list the hint is skipped, leaving only the toolbar and the header.
    if (accounts.isNotEmpty()) {
        Text(
            modifier = Modifier.padding(horizontal = 42.dp, vertical = 32.dp),
            text = stringResource(R.string.txt_account_selector_msg),
            textAlign = TextAlign.Center,
            style = LocalTextStyle.current
        )
    }
}
