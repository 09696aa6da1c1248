/*
 * Koin definition that builds a QrBodytoneRepository, resolving context, login repository and API
 * client by type from the requesting scope; any injection parameters are ignored.
 */
package rewards.di

import app.repository.qr.QrBodytoneRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RewardsRemoteFactory : (Scope, ParametersHolder) -> QrBodytoneRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): QrBodytoneRepository =
        QrBodytoneRepository(
            context = scope.get(),
            loginRepository = scope.get(),
            qrBodytoneApi = scope.get()
        )
}
