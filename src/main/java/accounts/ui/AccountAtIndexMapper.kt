/*
 * Turns a list index into the callback's result for the account at that index; an out-of-range
 * index throws.
 */
package accounts.ui

import com.zalnerix.common.entities.api.login.Account

class AccountAtIndexMapper(
    private val accounts: List<Account>,
    private val callback: (Account) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return callback(accounts[index])
    }
}
