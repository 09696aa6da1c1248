package app.login

import app.api2.PasswordApi
import app.api2.ResetPasswordApi
import app.repository.ChangePasswordRepository2
import app.repository.ResetPasswordRepository
import app.centers.SaveProfilePhotoViewModel
import app.centers.CentersViewModel
import app.profile.ChangeProfileAvatarRepository
import app.profile.api.ChangeProfileAvatarApi
import app.repository.AcceptLopdRepository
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
import app.repository.ChangePasswordRepository
import app.repository.DataDownloadSettingsRepository
import app.settings.repository.DeleteAccountRepository
import app.preferences.PrefsStore
import app.repository.health.BasculeConfigBuilder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The password and settings screens' services, repositories and view models (app.di.appModule and app.api.module
 * hold them too, once their classes compile).
 */
val accountAreaModule = module {
    factory<ResetPasswordApi> { get<Retrofit>().create(ResetPasswordApi::class.java) }
    factory<PasswordApi> { get<Retrofit>().create(PasswordApi::class.java) }
    factory { ResetPasswordRepository(get(), get()) }
    factory { ChangePasswordRepository2(get(), get(), get(), get()) }
    factory { ResetPasswordViewModel(get(), get()) }
    factory { ChangePasswordViewModel() }
    viewModel { VerifyViewModel(get(), get()) }
    factory { CheckPropertyPermissionRepository(get(), get(), get()) }
    viewModel { AssistantConfigViewModel(get(), get()) }
    factory { NotificationNoticesSettingsRepository(get(), get(), get(), get()) }
    viewModel { NotificationNoticesSettingsViewModel(get(), get(), get()) }
    factory { ChangeLanguageRepository(get(), get(), get(), get(), get()) }
    viewModel { ChangeLanguageViewModel(get(), get(), get()) }
    factory { AcceptLopdRepository(get(), get(), get()) }
    viewModel { TermsConditionsViewModel(get(), get(), get(), get()) }
    viewModel { SignUpTermsConditionsViewModel(get(), get(), get(), get()) }
    factory<ChangeProfileAvatarApi> { get<Retrofit>().create(ChangeProfileAvatarApi::class.java) }
    factory { ChangeProfileAvatarRepository(get(), get(), get()) }
    viewModel { SaveProfilePhotoViewModel(get()) }
    factory { PrefsStore(get()) }
    factory { BasculeConfigBuilder(get(), get(), get(), get()) }
    viewModel { BasculeConfigViewModel(get(), get()) }
    viewModel { MainSettingsViewModel(get(), get(), get(), get()) }
    viewModel { PersonalInformationViewModel(get(), get()) }
    factory { UserPreferences(get()) }
    factory { UserRepository(get(), get()) }
    factory { ChangePasswordRepository(get(), get(), get(), get(), get()) }
    viewModel { DataAccessSettingsViewModel(get(), get()) }
    factory { DataDownloadSettingsRepository(get(), get()) }
    viewModel { DataDownloadSettingsViewModel(get()) }
    factory { DeleteAccountRepository(get(), get()) }
    viewModel { DeleteAccountViewModel(get(), get()) }
    viewModel { CentersViewModel(get(), get()) }
}
