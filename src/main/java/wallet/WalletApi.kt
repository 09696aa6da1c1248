/*
 * Fetches wallet data from a caller-built full URL, as an awaitable Deferred.
 */
package wallet

import com.zalnerix.common.entities.api.wallet.WalletData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface WalletApi {
    @GET
    fun getWalletInfo(@Url url: String): Deferred<WalletData>
}
