package app.di2

import android.content.Context
import api.RewardsApi
import app.repository.SettingsRepository
import cu.h_2
import kotlin.jvm.functions.Function2
import rewards.repository.RewardsRepository
import zt.a_2

/**
 * Factory that builds the RewardsRepository from its Context, SettingsRepository and RewardsApi,
 * each resolved from p1 by class.
 */
object ContextServiceFactory : Function2<h_2, a_2, RewardsRepository> {
    override fun invoke(p1: h_2, p2: a_2): RewardsRepository {
        // The second argument p2 is never read; every dependency comes from p1.
        return RewardsRepository(androidContext = p1.a(null, Context::class, null), settingsRepository = p1.a(null, SettingsRepository::class, null), rewardsApi = p1.a(null, RewardsApi::class, null))
    }
}
