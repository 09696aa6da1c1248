/*
 * Account callback that ignores its argument and always returns null.
 */
package accounts.ui

import com.zalnerix.common.entities.api.login.Account

object NoOpAccountCallback : (Account) -> Any? {
    override fun invoke(account: Account): Any? = null
}
