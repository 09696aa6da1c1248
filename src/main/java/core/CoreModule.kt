package core

import app.chat.ChatAuthRepository
import app.preferences.AccountsPreferences
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.preferences.ParseDeviceTokenPreference
import app.preferences.PreferencesUtils
import app.preferences.SettingsPreferences
import app.preferences.TokenListPreferences
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.LogoutRepositoryImpl
import app.repository.SettingsRepository
import launch.viewmodel.LaunchViewModel
import org.koin.dsl.module
import app.api.SignUpApiFactory
import app.login.LoginViewModel
import app.login.SignUpViewModel
import app.register.RegisterApi
import app.signup.SignUpRepository
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * The stores and repositories of the signed-in session, and the launch screen's view model.
 */
object CoreModule {
    val module = module {
        factory { LoginPreferences(get()) }
        factory { CenterPreferences(get()) }
        factory { TokenListPreferences(get()) }
        factory { AccountsPreferences(get()) }
        factory { SettingsPreferences(get()) }
        factory { ParseDeviceTokenPreference(get()) }
        factory { PreferencesUtils(get()) }

        factory { LoginRepository(get(), get(), get(), get(), get()) }
        factory { SettingsRepository(get(), get(), get(), get(), get()) }
        factory { CentersRepository(get(), get(), get()) }
        factory { ChatAuthRepository(get(), get()) }
        factory { LogoutRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }

        factory { LaunchViewModel(get(), get(), get(), get()) }

        // Sign-in and sign-up screens (app.di.appModule holds them too, once its classes compile)
        factory<RegisterApi>(definition = SignUpApiFactory)
        factory { SignUpRepository(get(), get()) }
        viewModel { LoginViewModel(get(), get(), get(), get()) }
        viewModel { SignUpViewModel(get()) }
        viewModel { app.login.AccountSelectorViewModel(get(), get(), get()) }
    }
}
