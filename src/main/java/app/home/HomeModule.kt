package app.home

import app.api2.ContactDetailsApi
import app.api2.ExternalAppApi
import app.api2.OptionsMenuApi
import app.api2.RegisterTokenApi
import app.preferences.CenterLocalPreferences
import app.preferences.RegisterParsePreference
import app.preferences.VersionPreferences
import app.repository.ContactDetailsCenterRepositoryImpl
import app.repository.ConversationActiveRepository
import app.repository.ExternalAppRepository
import app.repository.OptionsMenuRepositoryImpl
import app.repository.RegisterTokenRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The home screen's and the centre tab's view models and what they need beyond the session's stores and repositories. */
object HomeModule {
    val module = module {
        factory { CenterLocalPreferences(get()) }
        factory { RegisterParsePreference(get()) }
        factory { VersionPreferences(get()) }
        factory<RegisterTokenApi> { get<Retrofit>().create(RegisterTokenApi::class.java) }
        factory { RegisterTokenRepository(get(), get(), get(), get(), get(), get(), get()) }
        single { ConversationActiveRepository(get(), get(), get()) }
        viewModel { HomeViewModel(get(), get(), get(), get()) }

        factory<OptionsMenuApi> { get<Retrofit>().create(OptionsMenuApi::class.java) }
        factory<ContactDetailsApi> { get<Retrofit>().create(ContactDetailsApi::class.java) }
        factory<ExternalAppApi> { get<Retrofit>().create(ExternalAppApi::class.java) }
        factory { OptionsMenuRepositoryImpl(get(), get(), get()) }
        factory { ContactDetailsCenterRepositoryImpl(get(), get(), get(), get()) }
        factory { ExternalAppRepository(get(), get(), get()) }
    }
}
