package app.login

import app.api2.PasswordApi
import app.api2.ResetPasswordApi
import app.repository.ChangePasswordRepository2
import app.repository.ResetPasswordRepository
import app.centers.SaveProfilePhotoViewModel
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
}
