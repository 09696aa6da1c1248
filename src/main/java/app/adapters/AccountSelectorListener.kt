/*
 * Callback that receives the account a user picks in the selector.
 */
package app.adapters

import com.zalnerix.common.entities.api.login.Account

interface AccountSelectorListener {
    fun onAccountSelected(account: Account)
}
