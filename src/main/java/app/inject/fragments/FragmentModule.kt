/*
 * Registers profile bindings: two repository factories created anew per lookup and three view
 * models, one of which needs a Fragment parameter from its caller.
 */
package app.inject.fragments

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val fragmentModule = module {

    factory(definition = HealthGraphicsPermissionRepositoryDefinition)
    factory(definition = ChangeProfileAvatarRepositoryDefinition)
    viewModel(definition = ProfileSettingsViewModelDefinition)
    viewModel(definition = ProfileProgressViewModelDefinition)

    viewModel(definition = FragmentViewModelDefinition)
}
