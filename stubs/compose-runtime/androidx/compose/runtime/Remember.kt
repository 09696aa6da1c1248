// Stand-in for Jetpack Compose runtime: remember keeps a value at its call position across recompositions.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The slot is found from the caller's stack frames plus a repeat count. The library uses positions
 * recorded by the Compose compiler.
 */
@Composable
fun <T> remember(calculation: () -> T): T = currentComposer.slot(emptyList(), calculation)

@Composable
fun <T> remember(key1: Any?, calculation: () -> T): T = currentComposer.slot(listOf(key1), calculation)

@Composable
fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T =
    currentComposer.slot(listOf(key1, key2), calculation)

@Composable
fun <T> remember(key1: Any?, key2: Any?, key3: Any?, calculation: () -> T): T =
    currentComposer.slot(listOf(key1, key2, key3), calculation)

@Composable
fun <T> remember(vararg keys: Any?, calculation: () -> T): T = currentComposer.slot(keys.toList(), calculation)

@Composable
fun <T> rememberUpdatedState(newValue: T): State<T> = remember { mutableStateOf(newValue) }.apply { value = newValue }

private class RememberedScope : RememberObserver {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override fun onForgotten() = scope.cancel()
}

@Composable
fun rememberCoroutineScope(): CoroutineScope = remember { RememberedScope() }.scope
