package app.di2

import kotlin.jvm.functions.Function1
import rewards.repository.RewardsRepository
import rewards.viewmodel.GetRedeemAvailableViewModel
import rewards.viewmodel.HistoryRewardViewModel
import rewards.viewmodel.ReferralsViewModel
import rewards.viewmodel.RewardsHomeViewModel
import rewards.viewmodel.RewardsTutorialViewModel
import rewards.viewmodel.ShowRewardDetailsViewModel

/**
 * Groups the registrations for the rewards repository and its view models into one module.
 */
object AppModules  {
    val appModule = b4.k0_2.L(AppModuleDefinition)
    object AppModuleDefinition : Function1<yt.a_2, Unit>{
        // Registers one definition per class, each pairing the class with the factory object that
        // builds it.
        override fun invoke(p1: yt.a_2) {
            // The view models below resolve RewardsRepository by class, so this registration is
            // what they depend on.
            p1.a(wt.a_2(vt.a_2(bu.a_2.c, RewardsRepository::class, ContextServiceFactory, 2)))
            p1.a(wt.a_2(vt.a_2(bu.a_2.c, RewardsTutorialViewModel::class, ReadViewModelFactory, 2)))
            // This factory also resolves LoginRepository, which is not registered in this module.
            p1.a(wt.a_2(vt.a_2(bu.a_2.c, ShowRewardDetailsViewModel::class, BookingViewModelFactory, 2)))
            p1.a(wt.a_2(vt.a_2(bu.a_2.c, ReferralsViewModel::class, SessionViewModelFactory, 2)))
            p1.a(wt.a_2(vt.a_2(bu.a_2.c, HistoryRewardViewModel::class, ScheduleViewModelFactory, 2)))
            p1.a(wt.a_2(vt.a_2(bu.a_2.c, RewardsHomeViewModel::class, MemberViewModelFactory, 2)))
            p1.a(wt.a_2(vt.a_2(bu.a_2.c, GetRedeemAvailableViewModel::class, ActivityViewModelFactory, 2)))
        }

    }
}
