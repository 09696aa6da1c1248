/*
 * Koin definition building FitPermissionViewModel from the injection parameters rather than the
 * scope; callers must supply a Fragment, or destructuring fails because no first parameter exists.
 */
package app.inject.fragments

import androidx.fragment.app.Fragment
import app.profile.progress.FitPermissionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FragmentViewModelDefinition : (Scope, ParametersHolder) -> FitPermissionViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): FitPermissionViewModel {
        // The fragment is passed as the first injection parameter
        val (fragment: Fragment) = params
        return FitPermissionViewModel(
            fragment
        )
    }
}
