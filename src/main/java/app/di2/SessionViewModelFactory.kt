package app.di2

import org.koin.core.scope.Scope
import rewards.repository.RewardsRepository
import rewards.viewmodel.ReferralsViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Builds ReferralsViewModel, whose only dependency is the RewardsRepository.
 */
object ReferralsViewModelFactory : Function2<Scope, ParametersHolder, ReferralsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReferralsViewModel {
        // The parameters are ignored; only scope is used for lookup.
        return ReferralsViewModel(rewardsRepository = scope.get<RewardsRepository>())
    }
}
