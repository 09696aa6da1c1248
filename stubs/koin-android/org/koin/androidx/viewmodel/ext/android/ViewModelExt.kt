// Stand-in for Koin Android's by viewModel() for activities and fragments: lazily resolves a Koin view model in the owner's store.
package org.koin.androidx.viewmodel.ext.android

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

inline fun <reified T : ViewModel> ComponentActivity.viewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    resolveViewModel(T::class, viewModelStore, qualifier = qualifier, scope = getKoinScope(), parameters = parameters)
}

inline fun <reified T : ViewModel> Fragment.viewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    resolveViewModel(T::class, viewModelStore, qualifier = qualifier, scope = rootScope(), parameters = parameters)
}

@PublishedApi
@OptIn(KoinInternalApi::class)
internal fun rootScope() = GlobalContext.get().scopeRegistry.rootScope
