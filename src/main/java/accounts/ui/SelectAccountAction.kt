/*
 * Tap action that writes the account's center id and token into the shared selection state, which
 * triggers recomposition.
 */
package accounts.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.login.Account

class SelectAccountAction(
    private val account: Account,
    private val selectedCenter: MutableState<Pair<Int, String>>,
) : () -> Unit {
    override fun invoke() {
        selectedCenter.value = Pair(account.centerId, account.token)
    }
}
