/*
 * Declares the Koin module that builds the login, sign-up and settings repositories, the
 * preference stores and the login view models. Every entry is a factory, so each resolution
 * creates a new instance. Each get() resolves one constructor argument by type from the same
 * graph, so every argument type must be registered here or in another loaded module.
 */
package app.di

import app.login.AccountSelectorViewModel
import app.login.ChangePasswordViewModel
import app.login.LoginViewModel
import app.login.ResetPasswordViewModel
import app.login.SelectorCountryPhoneCodeViewModel
import app.login.SignUpSelectorCenterViewModel
import app.login.SignUpTermsConditionsViewModel
import app.login.SignUpViewModel
import app.login.TermsConditionsViewModel
import app.login.VerifyViewModel
import app.repository.AcceptLopdRepository
import app.repository.CentersRepository
import app.repository.ChangePasswordRepository
import app.repository.LoginRepository
import app.repository.ResetPasswordRepository
import app.repository.SettingsRepository
import app.signup.SignUpRepository
import org.koin.dsl.module
import app.preferences.AccountsPreferences as AccountPreferences
import app.preferences.PreferencesUtils as BookingWorkoutViewModel
import app.preferences.CenterPreferences
import app.preferences.TokenListPreferences as ScheduleStore

val appModule = module {

    // repositories
    factory { LoginRepository(get(), get(), get(), get(), get()) }
    factory { SettingsRepository(get(), get(), get(), get(), get()) }
    factory { CentersRepository(get(), get(), get()) }
    factory { ResetPasswordRepository(get(), get()) }
    factory { ChangePasswordRepository(get(), get(), get(), get(), get()) }
    factory { AcceptLopdRepository(get(), get(), get()) }
    factory { SignUpRepository(get(), get()) }

    // preferences
    factory(definition = LoginPreferencesDefinition)
    // Both preference definitions use named function objects instead of lambdas, and Koin calls
    // them with the scope and the parameters.
    factory(definition = PreferencesStoreDefinition)
    factory { CenterPreferences(context=get()) }
    // BookingWorkoutViewModel is an import alias for PreferencesUtils, so this line registers a
    // preferences helper, not a view model.
    factory { BookingWorkoutViewModel(get()) }
    factory { ScheduleStore(context=get()) }
    factory { AccountPreferences(context=get()) }

    factory { LoginViewModel(get(), get(), get(), get()) }
    factory { ResetPasswordViewModel(get(), get()) }
    factory { TermsConditionsViewModel(get(), get(), get(), get()) }
    // Built without arguments, so resolving it needs nothing from the graph.
    factory { ChangePasswordViewModel() }
    factory { SignUpViewModel(get()) }
    factory { SignUpTermsConditionsViewModel(get(), get(), get(), get()) }
    factory { VerifyViewModel(get(), get()) }
    factory { SignUpSelectorCenterViewModel() }
    factory { AccountSelectorViewModel(get(), get(), get()) }
    factory { SelectorCountryPhoneCodeViewModel() }
}
