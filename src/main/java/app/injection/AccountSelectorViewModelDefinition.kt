/*
 * Koin factory that builds ExternalActivityViewModel and resolves both repositories from the Koin
 * container with get().
 */
package app.injection

import app.externalactivity.ExternalActivityViewModel
import org.koin.core.definition.Definition

val AccountSelectorViewModelDefinition: Definition<ExternalActivityViewModel> = {
    ExternalActivityViewModel(
        settingsRepository = get(),
        taskServiceRepository = get()
    )
}
