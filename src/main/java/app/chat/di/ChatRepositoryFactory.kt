/*
 * Koin definition that creates ChatRepository from the scope's Context and ChatApi.
 */
package app.chat.di

import android.content.Context
import app.repository.ChatRepository
import app.repository.SettingsRepository
import app.chat.api.ChatApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatRepositoryFactory : Function2<Scope, ParametersHolder, ChatRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatRepository {
        // ChatApi must be provided by another loaded module.
        return ChatRepository(scope.get<Context>(), scope.get<ChatApi>())
    }
}
