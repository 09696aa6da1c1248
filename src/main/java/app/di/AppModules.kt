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
import preferences.AccountPreferences
import preferences.BookingWorkoutViewModel
import preferences.CenterPreferences
import preferences.ScheduleStore

/**
 * Every binding is a factory, so each get() returns a new instance and no state is shared between
 * injection points.
 */
val appModule = module {

    // repositories
    factory { LoginRepository(context=get()) }
    factory { SettingsRepository(context=get()) }
    factory { CentersRepository(context=get()) }
    factory { ResetPasswordRepository(context=get()) }
    // All four dependencies must be resolvable from this module, and the three preferences types
    // are registered below.
    factory { ChangePasswordRepository(context=get(), loginPreferences = get(), accountPreferences =get(), centerPreferences = get()) }
    factory { AcceptLopdRepository(context = get()) }
    factory { SignUpRepository(context = get()) }

    // preferences
    factory(definition = ContextServiceFactory)
    // Registers PreferencesStore, which VerifyViewModel and AccountSelectorViewModel receive as
    // preferencesStore.
    factory(definition = ContextPlanServiceFactory)
    factory { CenterPreferences(context=get()) }
    // Needs AccountPreferences, so that binding must stay registered in this module.
    factory { BookingWorkoutViewModel(context=get(), accountPreferences = get()) }
    factory { ScheduleStore(context=get()) }
    factory { AccountPreferences(context=get()) }

    // application=get() resolves whatever Context-compatible Application is registered elsewhere,
    // not this module.
    factory { LoginViewModel(application=get(), loginPreferences= get(), loginRepository = get()) }
    factory { ResetPasswordViewModel(context=get()) }
    factory { TermsConditionsViewModel(accountPreferences=get(), context=get()) }
    factory { ChangePasswordViewModel() }
    factory { SignUpViewModel(context=get()) }
    factory { SignUpTermsConditionsViewModel(applicationContext=get()) }
    factory { VerifyViewModel(application=get(), preferencesStore= get()) }
    factory { SignUpSelectorCenterViewModel() }
    factory { AccountSelectorViewModel(applicationContext=get(), loginRepository = get(), preferencesStore = get()) }
    factory { SelectorCountryPhoneCodeViewModel() }
}
