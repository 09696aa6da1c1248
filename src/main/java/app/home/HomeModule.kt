package app.home

import accountselector.AccountSelectorRepository
import app.api2.AlreLiaApi
import app.api2.ContactDetailsApi
import app.centers.DietTodayViewModel
import app.diet.viewmodel.DietViewModel
import app.repository.DietRepository
import app.repository.VirtualRepository
import center.options.MainCenterViewModel
import viewmodel.GenerateDietViewModel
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

        // The centre tab (MainCenterFragment): its options, contacts and external apps, and today's diet.
        factory<AlreLiaApi> { get<Retrofit>().create(AlreLiaApi::class.java) }
        factory { VirtualRepository(get(), get()) }
        factory { AccountSelectorRepository(get(), get(), get()) }
        factory { DietRepository(get(), get()) }
        viewModel { DietTodayViewModel(get(), get()) }
        viewModel { GenerateDietViewModel(get(), get()) }
        viewModel { DietViewModel(get(), get()) }
        viewModel { MainCenterViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
