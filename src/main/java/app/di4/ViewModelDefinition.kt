package app.di4

import app.repository.NotificationPushRepositoryImpl
import notificationpush.NotificationPushViewModel
import parameters.InjectionParameters
import scope.InjectionScope

/**
 * Depends on NotificationPushRepositoryImpl being registered under its concrete class, not an
 * interface type.
 */
object ViewModelDefinition : Function2<InjectionScope, InjectionParameters, NotificationPushViewModel> {
    override fun invoke(
        scope: InjectionScope,
        parameters: InjectionParameters
    ): NotificationPushViewModel {
        // The repository is resolved by its implementation class, so registering it under another
        // type would fail here.
        return NotificationPushViewModel(
            notificationPushRepository = scope.resolve<NotificationPushRepositoryImpl>(
                null,
                NotificationPushRepositoryImpl::class,
                null
            )
        )
    }
}
