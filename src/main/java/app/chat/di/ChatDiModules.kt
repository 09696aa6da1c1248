/*
 * Koin module that registers the chat-side repositories and the two center view models, each built
 * by its own factory object.
 */
package app.chat.di

import accountselector.AccountSelectorRepository
import app.preferences.CenterLocalPreferences
import app.repository.ChatRepository
import app.repository.ContactDetailsCenterRepositoryImpl as ContactDetailsCenterRepository
import app.repository.ExternalAppRepository
import center.options.AccountSelectorViewModel
import center.options.MainCenterViewModel as CenterOptionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ChatDiModules {
    /**
     * Definitions are resolved lazily when requested, so their order here doesn't matter. Types
     * such as LoginRepository and ContactDetailsApi are requested by these factories but declared
     * elsewhere, so this module must be loaded together with the modules that provide them.
     */
    val chatModule = module {
        // factory creates a new instance on every injection instead of sharing one.
        factory<CenterLocalPreferences>(definition = CenterLocalPreferencesFactory)
        factory<ChatRepository>(definition = ChatRepositoryFactory)
        factory<ContactDetailsCenterRepository>(definition = ContactDetailsCenterRepositoryFactory)
        factory<ExternalAppRepository>(definition = ExternalAppRepositoryFactory)
        factory<AccountSelectorRepository>(definition = AccountSelectorRepositoryFactory)
        // viewModel ties the instance to the Android ViewModel lifecycle of its owner.
        viewModel<CenterOptionsViewModel>(definition = CenterOptionsViewModelFactory)
        viewModel<AccountSelectorViewModel>(definition = AccountSelectorViewModelFactory)
    }
}
