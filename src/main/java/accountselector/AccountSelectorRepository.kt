/*
 * Builds the list for the account picker. The stored tokens are parsed from JSON and posted to the
 * members accounts endpoint, and each returned account becomes one entry per center before the
 * list is sorted by name. The whole load runs inside one try, so any parse or network failure
 * returns Resource.Failure rather than throwing.
 */
package accountselector

import android.content.Context
import app.api2.LoginApi
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.login.Account
import app.preferences.TokenListPreferences
import app.common.result.Resource
import app.common.getBaseUrl

class AccountSelectorRepository(
    private val context: Context,
    private val tokenListPreferences: TokenListPreferences,
    private val loginApi: LoginApi
) {
    suspend fun getAccountWithTokenList(): Resource<List<Account>> = try {
        val tokenRequestEndpoint = context.getBaseUrl(R.string.url_base_members) + context.getString(R.string.endpoint_get_accounts_list_with_token)
        val gson = Gson()
        // Gson needs the concrete TokenStringList class to turn the stored JSON array into a list
        // of strings.
        val tokenList = gson.fromJson(
            tokenListPreferences.getTokens() ?: "",
            TokenStringList::class.java
        )
        val accounts = loginApi.postLoginAccounts(tokenRequestEndpoint, tokenList).await();
        val accountsList = mutableListOf<Account>()
        // An account with two centers yields two entries that share id, "name lastname", photo,
        // token and language and differ only in center. An account with no centers yields none.
        accounts.map {
            (it.centers.forEach { center ->
                accountsList.add(
                    Account(
                        it.idUser,
                        String.format("%s %s", it.name, it.lastname),
                        it.photoURL,
                        it.token,
                        center.id,
                        center.name,
                        it.codeLanguage
                    )
                )
            })
        }
        val orderedAccounts = accountsList.sortedWith(NameComparator())
        Resource.Success(orderedAccounts)
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }

    /** The stored accounts' tokens; blank until the member has signed in to an account. */
    fun getAccountSelected(): String? = tokenListPreferences.getTokens()

    fun canShowAccountsForMultiProfile(): Boolean = tokenListPreferences.isMultiAccount()
}
