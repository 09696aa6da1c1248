package app.di2

import android.content.Context
import rewards.api.RewardsApi
import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import org.koin.core.parameter.ParametersHolder

/**
 * Factory that builds the RewardsRepository from its Context, SettingsRepository and RewardsApi,
 * each resolved from scope by class.
 */
object RewardsRepositoryFactory : Function2<Scope, ParametersHolder, RewardsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RewardsRepository {
        // The second argument, parameters, is never read; every dependency comes from scope.
        return RewardsRepository(context = scope.get<Context>(), settingsRepository = scope.get<SettingsRepository>(), rewardsApi = scope.get<RewardsApi>())
    }
}
