package app.di4

import app.bridge.ComposeColorResolver
import app.repository.NotificationPushRepositoryImpl
import definition.InjectionDefinition
import factory.FactoryProvider
import modifiers.FillModifier
import notificationpush.NotificationPushViewModel
import preferences.PreferenceStore
import registry.ScopeRegistryDefaults

val appModule = ComposeColorResolver.module {
    // All three definitions share the root qualifier, so they live in the same scope and can
    // resolve each other.
    val rootQualifier = ScopeRegistryDefaults.rootQualifier

    // Registered as a factory, so each resolve gets a fresh PreferenceStore rather than a shared
    // one.
    addFactory(
        FactoryProvider(
            InjectionDefinition<PreferenceStore>(
                rootQualifier,
                PreferenceStore::class,
                NetworkClientDefinition,
                2
            )
        )
    )

    // Also a factory, so every view model gets its own repository and PreferenceStore.
    addFactory(
        FactoryProvider(
            InjectionDefinition<NotificationPushRepositoryImpl>(
                rootQualifier,
                NotificationPushRepositoryImpl::class,
                RepositoryDefinition,
                2
            )
        )
    )

    // The view model goes through addViewModel instead of addFactory, bound to this module.
    FillModifier.addViewModel(
        InjectionDefinition<NotificationPushViewModel>(
            rootQualifier,
            NotificationPushViewModel::class,
            ViewModelDefinition,
            2
        ),
        this
    )
}
