// Stand-in for Koin Android's resolveViewModel: a view model kept in its owner's ViewModelStore and built by its Koin definition.
package org.koin.androidx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

fun <T : ViewModel> resolveViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    qualifier: Qualifier? = null,
    scope: Scope,
    parameters: ParametersDefinition? = null,
): T {
    val factory = object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = scope.get(vmClass, qualifier, parameters)
    }
    val storeKey = key ?: (qualifier?.value?.let { "${vmClass.java.name}_$it" } ?: vmClass.java.name)
    return ViewModelProvider(viewModelStore, factory)[storeKey, vmClass.java]
}
