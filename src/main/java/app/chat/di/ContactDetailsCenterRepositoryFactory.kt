/*
 * Koin definition that creates ContactDetailsCenterRepositoryImpl from the Context, the contact
 * details API and both center preference stores.
 */
package app.chat.di

import android.content.Context
import app.api2.ContactDetailsApi
import app.preferences.CenterLocalPreferences
import app.preferences.CenterPreferences
import app.repository.ContactDetailsCenterRepositoryImpl as ContactDetailsCenterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactDetailsCenterRepositoryFactory : Function2<Scope, ParametersHolder, ContactDetailsCenterRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactDetailsCenterRepository {
        return ContactDetailsCenterRepository(
            scope.get<Context>(),
            scope.get<ContactDetailsApi>(),
            scope.get<CenterPreferences>(),
            scope.get<CenterLocalPreferences>()
        )
    }
}
