package app.di2

import app.repository.SettingsRepository
import cu.h_2
import kotlin.jvm.functions.Function2
import rewards.repository.RewardsRepository
import rewards.viewmodel.GetRedeemAvailableViewModel
import zt.a_2

/**
 * Builds GetRedeemAvailableViewModel from the settings and rewards repositories resolved from p1.
 */
object ActivityViewModelFactory : Function2<h_2, a_2, GetRedeemAvailableViewModel> {
    override fun invoke(p1: h_2, p2: a_2): GetRedeemAvailableViewModel {
        // Argument names must match the constructor's parameters.
        return GetRedeemAvailableViewModel(settingsRepository = p1.a(null, SettingsRepository::class, null), rewardsRepository = p1.a(null, RewardsRepository::class, null))
    }
}
