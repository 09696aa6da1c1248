/*
 * Signs users in against the members server and turns each reply into selectable accounts, one per
 * user and center pair. autoLoginApp and loginAppList both post credentials and pass the reply
 * through toAccounts; only loginAppList also stores every user's token and a multi-account flag,
 * and turns an HTTP error body into the server's first message. The account the user picks is then
 * made current by saveLoginData, while saveAccounts and getSavedAccountList keep the whole list as
 * JSON. Every network method returns a Resource instead of throwing.
 */
package app.repository

import android.content.Context
import app.api2.LoginApi
import app.common.getBaseUrl
import app.common.result.Resource
import app.preferences.AccountsPreferences
import app.preferences.LoginPreferences
import app.preferences.TokenListPreferences
import app.support.toLanguageCode
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.AutoLoginUser
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.User
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.api.login.LoginAccounts
import retrofit2.HttpException
import java.util.Locale

class LoginRepository(
    private val context: Context,
    private val loginApi: LoginApi,
    private val tokenListPreferences: TokenListPreferences,
    val loginPreferences: LoginPreferences,
    private val accountsPreferences: AccountsPreferences
) {

    // One account entry per user and center, sorted by the user's full name
    private fun LoginAccounts.toAccounts(): List<Account> {
        // Example: a user with centers A and B plus a user with center C give three accounts,
        // while a user whose centers list is empty gives none.
        val listAccounts = mutableListOf<Account>()
        this.forEach { loginItem ->
            loginItem.centers.forEach { centerItem ->
                listAccounts.add(
                    Account(
                        idUser = loginItem.idUser,
                        name = "${loginItem.name} ${loginItem.lastname}",
                        photo = loginItem.photoURL,
                        token = loginItem.token,
                        centerId = centerItem.id,
                        centerName = centerItem.name,
                        codeLanguage = loginItem.codeLanguage,
                    )
                )
            }
        }
        // sortedWith is stable, so two entries for the same user keep the server's center order;
        // names compare as plain strings, so case counts.
        return listAccounts.sortedWith { item1, item2 ->
            compareValues(item1.name, item2.name)
        }
    }

    /**
     * Any exception, HTTP errors included, becomes a Failure with no message, and unlike
     * loginAppList nothing is written to preferences here.
     */
    suspend fun autoLoginApp(username: String, password: String): Resource<List<Account>> {
        return try {
            val domain = context.getBaseUrl(R.string.url_base_members)
            val endPoint = context.getString(R.string.endpoint_external_app_autologin)
            val url = "${domain}${endPoint}"
            val response = loginApi.postLoginUser(
                url = url,
                params = AutoLoginUser(username, password)
            ).await().toAccounts()
            Resource.Success(response)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    fun getStoredIdUser() = loginPreferences.idUser

    fun getStoredToken() = loginPreferences.token

    suspend fun loginAppList(
        username: String,
        password: String
    ): Resource<Any> {
        return try {
            val domain = context.getBaseUrl(R.string.url_base_members)
            val appEndpoint = context.resources.getString(R.string.endpoint_login_app_list)
            // The device locale's language, mapped by toLanguageCode, goes in the query string.
            val languageCode = Locale.getDefault().language.toLanguageCode()
            val url = "$domain$appEndpoint?language_code=$languageCode"

            val user = User(username, password)
            val idTgCustom = context.getString(R.string.idTgCustom)
            val headers = mapOf("x-idtgcustom" to idTgCustom)

            val response = loginApi.postLoginWithHeaders(url, headers, user).await()

            // The token list has one entry per user, taken before the split by center, so it can
            // be shorter than the account list.
            tokenListPreferences.saveTokens(Gson().toJson(response.map { it.token }))

            val accounts = response.toAccounts()

            // The flag counts user and center pairs, so one user with two centers is already
            // multi-account.
            tokenListPreferences.setMultiAccount(accounts.size > 1)

            Resource.Success(accounts)
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()
            if (errorBody != null) {
                try {
                    val apiErrorArray = Gson().fromJson(errorBody.string(), ErrorArray::class.java)
                    val errorMsg = apiErrorArray.errors[0]
                    Resource.Failure(errorMsg, e)
                } catch (exception: Exception) {
                    Resource.Failure(null, e)
                }
            } else {
                Resource.Failure(null, e)
            }
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    /**
     * Written as JSON that getSavedAccountList reads back as an array of Account.
     */
    fun saveAccounts(accounts: List<Account>) {
        accountsPreferences.accounts = Gson().toJson(accounts)
    }

    /** The accounts saved at sign-in, for the account selector; none when nothing was saved. */
    fun getSavedAccountList(): List<Account> =
        accountsPreferences.accounts?.let { Gson().fromJson(it, Array<Account>::class.java).toList() }.orEmpty()

    /**
     * Makes the chosen account current; the saved centers are replaced by a one-element list
     * holding only that account's center.
     */
    fun saveLoginData(loginData: Account) {
        loginPreferences.idUser = loginData.idUser
        loginPreferences.token = loginData.token
        loginPreferences.codeLanguage = loginData.codeLanguage

        val centerData = CentersData(
            id = loginData.centerId,
            name = loginData.centerName
        )

        val centersList = listOf(centerData)
        loginPreferences.saveCenters(Gson().toJson(centersList))
    }
}
