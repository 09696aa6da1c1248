package app.home

import app.api2.RegisterTokenApi
import app.preferences.CenterLocalPreferences
import app.preferences.RegisterParsePreference
import app.preferences.VersionPreferences
import app.repository.ConversationActiveRepository
import app.repository.RegisterTokenRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The home screen's view model and what it needs beyond the session's stores and repositories. */
object HomeModule {
    val module = module {
        factory { CenterLocalPreferences(get()) }
        factory { RegisterParsePreference(get()) }
        factory { VersionPreferences(get()) }
        factory<RegisterTokenApi> { get<Retrofit>().create(RegisterTokenApi::class.java) }
        factory { RegisterTokenRepository(get(), get(), get(), get(), get(), get(), get()) }
        factory { ConversationActiveRepository(get(), get(), get()) }
        viewModel { HomeViewModel(get(), get(), get(), get()) }
    }
}
