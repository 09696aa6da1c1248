package wallet

import android.content.Context
import app.common.getBaseUrl
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.wallet.WalletData

/** The member's credits and subscription in the current centre, as the members service reports them. */
class WalletRepository(private val context: Context, private val walletApi: WalletApi) {

    suspend fun getWalletInfo(): Resource<WalletData> = try {
        val url = context.getBaseUrl(R.string.url_base_members) + context.getString(R.string.endpoint_wallet_info)
        Resource.Success(walletApi.getWalletInfo(url).await())
    } catch (e: Exception) {
        Resource.Failure(null, e)
    }
}
