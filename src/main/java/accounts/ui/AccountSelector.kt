/*
 * Builds the account chooser: a scaffold with a bottom access button and a lazy list of header
 * rows plus one row per account. Tapping a row stores that account's center id and token in shared
 * state through SelectAccountAction. The button reads the same state and, through
 * AccountMatchAction, resolves it back to an Account. showAccountSelectorScreen feeds the list
 * from the view model and, once an account is chosen, saves its center before closing the activity
 * with the result.
 */
package accounts.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.zalnerix.common.entities.api.login.Account
import com.proyecto.zapopanalcubo.R
import org.koin.androidx.compose.koinViewModel
import center.options.AccountSelectorViewModel
import ui.components.IconTextButton

/**
 * Screen that shows a selector with the accounts available to the user
 * @param accounts List<Account> - list of available accounts for the user
 * @param onAccountSelected (Account) -> Unit - action when an account is selected
 */
@Composable
fun showAccountSelector(
    accountsLoginResult: Boolean,
    accounts: List<Account>,
    onAccountSelected: (Account) -> Unit,
) {
    // Holds the (centerId, token) pair of the chosen row; (-1, "") means nothing is selected, and
    // remember keeps the pair across recompositions.
    val selectedCenter = remember { mutableStateOf(Pair(-1, "")) }

    // The button is enabled only for a center id above 0 with a non-empty token, so the initial
    // (-1, "") pair never reaches AccountMatchAction.
    Scaffold(
        bottomBar = {
            IconTextButton(
                text = stringResource(id = R.string.btn_txt_access_to_account),
                enabled = selectedCenter.value.first > 0  && selectedCenter.value.second.isNotEmpty(),
                onClickButton = AccountMatchAction(
                    selectedCenter = selectedCenter,
                    accounts = accounts,
                    onAccountSelected = onAccountSelected
                )
            )
        }
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues)) {

            item {
                AccountListItems(accounts = accounts)
            }

            // Each row receives the currently selected center id and a SelectAccountAction that
            // overwrites the shared pair on tap.
            items(accounts) { account ->
                CenterSelectItem(
                    centerFilterAction = {},
                    centerName = AnnotatedString(account.centerName),
                    centerSubtitle = AnnotatedString(account.name),
                    centerImgUrl = account.photo,
                    centerIndex = account.centerId,
                    selectAction = SelectAccountAction(
                        account = account,
                        selectedCenter = selectedCenter
                    ),
                    selectedCenterIndex = selectedCenter.value.first
                )
            }
        }
    }
}

@Composable
fun showAccountSelectorScreen(
    viewModel: AccountSelectorViewModel = koinViewModel(),
    closeActivity: (Boolean) -> Unit,
) {
    // collectAsState recomposes the screen whenever the view model emits a new state.
    val state = viewModel.state.collectAsState()
    showAccountSelector(
        accountsLoginResult = state.value.loading,
        accounts = state.value.accounts,
        onAccountSelected = {
            viewModel.saveCenterSelected(account = it) { result ->
                closeActivity(result)
            }
        }
    )
}
