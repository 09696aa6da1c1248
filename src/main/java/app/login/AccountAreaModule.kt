/*
 * Registers Koin definitions that build each settings screen's collaborators on demand. Every
 * get() is filled in from its constructor parameter's type, looked up in this or any other loaded
 * module. A factory definition builds a new instance on every lookup. A viewModel definition hands
 * back the same instance to each ViewModelStoreOwner, across configuration changes. Because
 * lookups happen lazily, the order of the lines below does not matter.
 */
package app.login

import app.repository.NewPasswordRepository
import app.centers.SaveProfilePhotoViewModel
import app.centers.CentersViewModel
import app.profile.api.ChangeProfileAvatarApi
import app.repository.ChangeLanguageRepository
import app.repository.NotificationNoticesSettingsRepository
import app.settings.repository.CheckPropertyPermissionRepository
import settings.viewmodel.ChangeLanguageViewModel
import settings.viewmodel.NotificationNoticesSettingsViewModel
import settings.viewmodel.AssistantConfigViewModel
import settings.viewmodel.BasculeConfigViewModel
import settings.viewmodel.MainSettingsViewModel
import settings.viewmodel.PersonalInformationViewModel
import settings.viewmodel.DataAccessSettingsViewModel
import settings.viewmodel.DataDownloadSettingsViewModel
import settings.viewmodel.DeleteAccountViewModel
import settings.viewmodel.UserRepository
import app.preferences.UserPreferences
import app.repository.DataDownloadSettingsRepository
import app.settings.repository.DeleteAccountRepository
import app.preferences.PrefsStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The settings screens' services, repositories and view models, and the new password's repository (app.di.appModule
 * holds the sign-in and password screens' own).
 */
val accountAreaModule = module {
    // A type that no loaded module defines fails only when this definition is first resolved, not
    // when the module is loaded, so a missing binding surfaces on the screen that needs it.
    factory { NewPasswordRepository(get(), get(), get(), get()) }
    factory { CheckPropertyPermissionRepository(get(), get(), get()) }
    viewModel { AssistantConfigViewModel(get(), get()) }
    factory { NotificationNoticesSettingsRepository(get(), get(), get(), get()) }
    viewModel { NotificationNoticesSettingsViewModel(get(), get(), get()) }
    factory { ChangeLanguageRepository(get(), get(), get(), get(), get()) }
    viewModel { ChangeLanguageViewModel(get(), get(), get()) }
    // Needs a Retrofit definition from another loaded module; as a factory, every lookup calls
    // create again and returns a fresh implementation of the API interface.
    factory<ChangeProfileAvatarApi> { get<Retrofit>().create(ChangeProfileAvatarApi::class.java) }
    viewModel { SaveProfilePhotoViewModel(get()) }
    // The preference holders here are factories, so each consumer gets its own wrapper object
    // rather than a shared one.
    factory { PrefsStore(get()) }
    viewModel { BasculeConfigViewModel(get(), get()) }
    viewModel { MainSettingsViewModel(get(), get(), get(), get()) }
    viewModel { PersonalInformationViewModel(get(), get()) }
    factory { UserPreferences(get()) }
    factory { UserRepository(get(), get()) }
    viewModel { DataAccessSettingsViewModel(get(), get()) }
    factory { DataDownloadSettingsRepository(get(), get()) }
    viewModel { DataDownloadSettingsViewModel(get()) }
    factory { DeleteAccountRepository(get(), get()) }
    viewModel { DeleteAccountViewModel(get(), get()) }
    viewModel { CentersViewModel(get(), get()) }
}
