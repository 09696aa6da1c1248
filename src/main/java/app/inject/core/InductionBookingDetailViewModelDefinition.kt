/*
 * Koin definition building InductionBookingDetailViewModel from four scope lookups resolved by
 * inferred type; a lookup with no matching binding makes Koin throw at creation.
 */
package app.inject.core

import induction.booking.InductionBookingDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InductionBookingDetailViewModelDefinition : (Scope, ParametersHolder) -> InductionBookingDetailViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): InductionBookingDetailViewModel {
        return InductionBookingDetailViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
