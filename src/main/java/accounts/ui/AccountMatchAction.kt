/*
 * Looks up the account whose center id and token equal the selected pair, and passes it to
 * onAccountSelected.
 */
package accounts.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.login.Account

class AccountMatchAction(
    private val selectedCenter: MutableState<Pair<Int, String>>,
    private val accounts: List<Account>,
    private val onAccountSelected: (Account) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // first throws if nothing matches, for example with the initial (-1, "") pair.
        accounts.first {
            it.token == selectedCenter.value.second && it.centerId == selectedCenter.value.first
        }.let {
            onAccountSelected(it)
        }
    }
}
