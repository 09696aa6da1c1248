/*
 * Koin module that registers the view model built by AccountSelectorViewModelDefinition.
 */
package app.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AccountSelectorKoinModule {

    val module: Module = module {
        viewModel(definition = AccountSelectorViewModelDefinition)
    }
}
