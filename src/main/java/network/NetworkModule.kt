package network

import app.api.ChatApiFactory
import app.api.HttpLoggingInterceptorFactory
import app.api.LoginApiFactory
import app.api.LogoutApiFactory
import app.api.OkHttpClientFactory
import app.api.RetrofitProvider
import app.api.HeaderInterceptorFactory
import app.api.SettingsApiFactory
import app.api2.LoginApi
import app.api2.LogoutApi
import app.api2.SettingsApi
import app.chat.api.ChatApi
import app.network2.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The HTTP stack and the services that the start, sign-in and sign-off call, with the same
 * definitions as app.api.ApiModule (which also holds every other area's services).
 */
object NetworkModule {
    val module = module {
        factory<HeaderInterceptor>(definition = HeaderInterceptorFactory)
        factory<HttpLoggingInterceptor>(definition = HttpLoggingInterceptorFactory)
        factory<OkHttpClient>(definition = OkHttpClientFactory)
        single<Retrofit>(definition = RetrofitProvider)
        factory<LoginApi>(definition = LoginApiFactory)
        factory<SettingsApi>(definition = SettingsApiFactory)
        factory<LogoutApi>(definition = LogoutApiFactory)
        factory<ChatApi>(definition = ChatApiFactory)
    }
}
