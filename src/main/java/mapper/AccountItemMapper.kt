package mapper

import com.zalnerix.common.entities.api.login.Account

/** The rows of the account selector: one per account, a missing list giving none. */
object AccountItemMapper {
    fun mapAccounts(accounts: List<Account>?): List<Account> = accounts.orEmpty()
}
