package app.di4

import app.repository.NotificationPushRepositoryImpl
import notificationpush.NotificationPushViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.preferences.NotificationPushPreferences as PreferenceStore

val appModule = module {
    // All three definitions share the root scope, so they can resolve each other.

    // Registered as a factory, so each resolve gets a fresh PreferenceStore rather than a shared
    // one.
    factory<PreferenceStore>(definition = PreferenceStoreDefinition)

    // Also a factory, so every view model gets its own repository and PreferenceStore.
    factory<NotificationPushRepositoryImpl>(definition = NotificationPushRepositoryDefinition)

    // The view model goes through the ViewModel DSL instead of a plain factory.
    viewModel<NotificationPushViewModel>(definition = NotificationPushViewModelDefinition)
}
