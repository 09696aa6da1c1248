package app.di2

import cu.h_2
import kotlin.jvm.functions.Function2
import rewards.repository.RewardsRepository
import rewards.viewmodel.ReferralsViewModel
import zt.a_2

/**
 * Builds ReferralsViewModel, whose only dependency is the RewardsRepository.
 */
object SessionViewModelFactory : Function2<h_2, a_2, ReferralsViewModel> {
    override fun invoke(p1: h_2, p2: a_2): ReferralsViewModel {
        // p2 is ignored; only p1 is used for lookup.
        return ReferralsViewModel(rewardsRepository = p1.a(null, RewardsRepository::class, null))
    }
}
