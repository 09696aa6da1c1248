/*
 * Registers a Koin module that builds NotificationsHistoryViewModel, resolving its settings and
 * notifications-history repositories from the container.
 */
package app.viewmodel.di

import notifications.history.NotificationsHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel {
        NotificationsHistoryViewModel(
            settingsRepository = get(),
            notificationsHistoryRepository = get()
        )
    }
}
