/*
 * Builds the app's Retrofit for Koin. The base URL comes from the Context's getBaseUrl applied to
 * the url_base_members resource, requests run on the OkHttpClient resolved from the scope, calls
 * go through ErrorCallAdapterFactory, and bodies are converted with Gson.
 */
package app.api

import android.content.Context
import com.proyecto.zapopanalcubo.R
import network.ErrorCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.common.getBaseUrl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RetrofitProvider : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        val context = scope.get<Context>() as Context
        val client = scope.get<OkHttpClient>() as OkHttpClient
        // Retrofit.Builder rejects a base URL whose path does not end in a slash, so whatever
        // getBaseUrl returns must end with one or the build throws.
        val retrofit = Retrofit.Builder()
                .baseUrl(context.getBaseUrl(R.string.url_base_members))
                .client(client)
                .addCallAdapterFactory(ErrorCallAdapterFactory(0))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofit
    }
}
