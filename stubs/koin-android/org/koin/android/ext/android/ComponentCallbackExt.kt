// Stand-in for Koin Android's ComponentCallbacks extensions: getKoin() and by inject() in activities, services and the application.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

fun ComponentCallbacks.getKoin(): Koin = when (this) {
    is KoinComponent -> getKoin()
    else -> GlobalContext.get()
}

/**
 * Always the root scope in this stub; Koin uses an AndroidScopeComponent's own scope.
 */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getKoinScope(): Scope = getKoin().scopeRegistry.rootScope

inline fun <reified T : Any> ComponentCallbacks.inject(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(mode) { getKoinScope().get<T>(qualifier, parameters) }
