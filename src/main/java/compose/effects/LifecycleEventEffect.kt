package compose.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * A [Composable] that runs [OnEvent] whenever a [Lifecycle.Event] event
 * is dispatched from the [Lifecycle] of the current [LocalLifecycleOwner].
 */
@Composable
fun OnLifecycleEvent(
    OnEvent: (Lifecycle.Event) -> Unit
) {
    // rememberUpdatedState lets the observer always call the latest OnEvent without re-registering
    // it on each recomposition.
    val eventHandler = rememberUpdatedState(OnEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // Keyed on the owner: a new lifecycle owner disposes the old observer and registers on the new
    // lifecycle.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            eventHandler.value(event)
        }
        lifecycle.addObserver(observer)
        LifecycleDisposable(lifecycle, observer)
    }
}
