package app.di2

import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import rewards.viewmodel.ReferralsViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds ReferralsViewModel, whose only dependency is the RewardsRepository.
 */
object SessionViewModelFactory : Function2<Scope, ParametersHolder, ReferralsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReferralsViewModel {
        // p2 is ignored; only p1 is used for lookup.
        return ReferralsViewModel(rewardsRepository = p1.get<RewardsRepository>())
    }
}
