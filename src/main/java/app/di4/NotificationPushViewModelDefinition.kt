/*
 * Koin definition for NotificationPushViewModel that resolves its repository from the same scope.
 * NotificationPushRepositoryDefinition must therefore be registered, and any injection parameters
 * are ignored.
 */
package app.di4

import app.repository.NotificationPushRepositoryImpl
import notificationpush.NotificationPushViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationPushViewModelDefinition : Function2<Scope, ParametersHolder, NotificationPushViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NotificationPushViewModel {
        return NotificationPushViewModel(
            repository = scope.get<NotificationPushRepositoryImpl>()
        )
    }
}
