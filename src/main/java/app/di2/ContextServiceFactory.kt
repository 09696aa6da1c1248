package app.di2

import android.content.Context
import rewards.api.RewardsApi
import app.repository.SettingsRepository
import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import org.koin.core.parameter.ParametersHolder

/**
 * Factory that builds the RewardsRepository from its Context, SettingsRepository and RewardsApi,
 * each resolved from p1 by class.
 */
object ContextServiceFactory : Function2<Scope, ParametersHolder, RewardsRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RewardsRepository {
        // The second argument p2 is never read; every dependency comes from p1.
        return RewardsRepository(context = p1.get<Context>(), settingsRepository = p1.get<SettingsRepository>(), rewardsApi = p1.get<RewardsApi>())
    }
}
