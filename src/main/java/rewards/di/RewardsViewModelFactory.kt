/*
 * Creates a ReadQrViewModel wired to both QR repositories, each resolved by type from the scope
 * that the module's factory bindings can supply.
 */
package rewards.di

import app.qr.viewmodel.ReadQrViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RewardsViewModelFactory : (Scope, ParametersHolder) -> ReadQrViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ReadQrViewModel =
        ReadQrViewModel(
            qrLifefitnessRepository = scope.get(),
            qrBodytoneRepository = scope.get()
        )
}
