/*
 * Koin definition for MainCenterViewModel, imported under the alias CenterOptionsViewModel, which
 * resolves eight repositories from the scope.
 */
package app.chat.di

import accountselector.AccountSelectorRepository
import app.repository.ChatRepository
import app.repository.CentersRepository
import app.repository.ContactDetailsCenterRepositoryImpl as ContactDetailsCenterRepository
import app.repository.OptionsMenuRepositoryImpl as OptionsMenuRepository
import app.repository.ExternalAppRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.repository.VirtualRepository
import center.options.MainCenterViewModel as CenterOptionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CenterOptionsViewModelFactory : Function2<Scope, ParametersHolder, CenterOptionsViewModel> {
    /**
     * Arguments follow the constructor's parameter order; the ParametersHolder is not consulted.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CenterOptionsViewModel {
        return CenterOptionsViewModel(
            scope.get<SettingsRepository>(),
            scope.get<LoginRepository>(),
            scope.get<CentersRepository>(),
            scope.get<OptionsMenuRepository>(),
            scope.get<ContactDetailsCenterRepository>(),
            scope.get<ExternalAppRepository>(),
            scope.get<VirtualRepository>(),
            scope.get<AccountSelectorRepository>()
        )
    }
}
