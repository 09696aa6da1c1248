/*
 * Koin definition that builds a QRLifefitnessRepository, resolving its context, API client and
 * login repository by type from the scope; parameters passed at injection go unused.
 */
package rewards.di

import app.repository.qr.QRLifefitnessRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RewardsStoreFactory : (Scope, ParametersHolder) -> QRLifefitnessRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): QRLifefitnessRepository =
        QRLifefitnessRepository(
            context = scope.get(),
            qrLifefitnessApi = scope.get(),
            loginRepository = scope.get()
        )
}
