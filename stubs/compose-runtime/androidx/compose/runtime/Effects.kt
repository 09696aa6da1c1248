// Stand-in for Jetpack Compose runtime: LaunchedEffect, DisposableEffect and SideEffect.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface DisposableEffectResult {
    fun dispose()
}

class DisposableEffectScope {
    inline fun onDispose(crossinline onDisposeEffect: () -> Unit): DisposableEffectResult =
        object : DisposableEffectResult {
            override fun dispose() = onDisposeEffect()
        }
}

private class DisposableEffectSlot(private val effect: DisposableEffectScope.() -> DisposableEffectResult) :
    RememberObserver {
    private var result: DisposableEffectResult? = null
    override fun onRemembered() {
        val c = Composer.currentOrNull
        if (c != null) c.sideEffect { result = DisposableEffectScope().effect() }
        else result = DisposableEffectScope().effect()
    }
    override fun onForgotten() {
        result?.dispose()
        result = null
    }
}

@Composable
fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    remember(key1) { DisposableEffectSlot(effect) }
}

@Composable
fun DisposableEffect(key1: Any?, key2: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    remember(key1, key2) { DisposableEffectSlot(effect) }
}

private class LaunchedEffectSlot(private val scope: CoroutineScope, private val block: suspend CoroutineScope.() -> Unit) :
    RememberObserver {
    private var job: Job? = null
    /**
     * The job starts when the slot is first remembered, during the composition pass. The library
     * launches it only once the composition is applied.
     */
    override fun onRemembered() {
        job = scope.launch(start = CoroutineStart.DEFAULT, block = block)
    }
    override fun onForgotten() {
        job?.cancel()
    }
}

@Composable
fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    val scope = currentComposer.coroutineScope
    remember(key1) { LaunchedEffectSlot(scope, block) }
}

@Composable
fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) {
    val scope = currentComposer.coroutineScope
    remember(key1, key2) { LaunchedEffectSlot(scope, block) }
}

@Composable
fun SideEffect(effect: () -> Unit) {
    currentComposer.sideEffect(effect)
}
