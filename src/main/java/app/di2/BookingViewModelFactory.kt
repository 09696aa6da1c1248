package app.di2

import app.repository.LoginRepository
import app.repository.SettingsRepository
import cu.h_2
import kotlin.jvm.functions.Function2
import rewards.repository.RewardsRepository
import rewards.viewmodel.ShowRewardDetailsViewModel
import zt.a_2

/**
 * Builds ShowRewardDetailsViewModel; unlike the other rewards view models it also needs a
 * LoginRepository resolved from p1.
 */
object BookingViewModelFactory : Function2<h_2, a_2, ShowRewardDetailsViewModel> {
    override fun invoke(p1: h_2, p2: a_2): ShowRewardDetailsViewModel {
        return ShowRewardDetailsViewModel(settingsRepository = p1.a(null, SettingsRepository::class, null), rewardsRepository = p1.a(null, RewardsRepository::class, null), loginRepository = p1.a(null, LoginRepository::class, null))
    }
}
