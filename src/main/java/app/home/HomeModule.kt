package app.home

import app.api2.AlreLiaApi
import app.diet.viewmodel.DietViewModel
import app.repository.DietRepository
import app.repository.VirtualRepository
import viewmodel.GenerateDietViewModel
import app.preferences.RegisterParsePreference
import app.preferences.VersionPreferences
import app.repository.OptionsMenuRepositoryImpl
import app.repository.RegisterTokenRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The home screen's and the centre tab's view models and what they need beyond the session's stores and repositories. */
object HomeModule {
    val module = module {
        factory { RegisterParsePreference(get()) }
        factory { VersionPreferences(get()) }
        factory { RegisterTokenRepository(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { HomeViewModel(get(), get(), get(), get()) }

        factory { OptionsMenuRepositoryImpl(get(), get(), get()) }

        // The centre tab (MainCenterFragment): its options, contacts and external apps, and today's diet.
        factory<AlreLiaApi> { get<Retrofit>().create(AlreLiaApi::class.java) }
        factory { VirtualRepository(get(), get()) }
        factory { DietRepository(get(), get()) }
        viewModel { GenerateDietViewModel(get(), get()) }
        viewModel { DietViewModel(get(), get()) }
    }
}
