// Stand-in for AndroidX Lifecycle: ViewModel, kept by a ViewModelStore and cleared with it; viewModelScope.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Creates viewModelScope once on Main.immediate; clear cancels it, even one first made after
 * clearing.
 */
abstract class ViewModel {
    internal var scope: CoroutineScope? = null
    private var cleared = false

    protected open fun onCleared() {}

    internal fun clear() {
        cleared = true
        scope?.cancel()
        onCleared()
    }

    internal fun scopeOrCreate(): CoroutineScope = synchronized(this) {
        scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also {
            scope = it
            if (cleared) it.cancel()
        }
    }
}

val ViewModel.viewModelScope: CoroutineScope
    get() = scopeOrCreate()
