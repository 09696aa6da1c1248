// Stand-in for Jetpack Compose runtime: observable state whose writes recompose the compositions that read it.
package androidx.compose.runtime

import java.util.Collections
import java.util.WeakHashMap
import kotlin.reflect.KProperty

interface State<out T> {
    val value: T
}

interface MutableState<T> : State<T> {
    override var value: T
    operator fun component1(): T = value
    operator fun component2(): (T) -> Unit = { value = it }
}

/** Remembers which compositions read it and recomposes them on a write. */
class StateReaders {
    private val readers: MutableSet<Composer> = Collections.newSetFromMap(WeakHashMap())

    fun read() {
        Composer.currentOrNull?.let { synchronized(readers) { readers.add(it) } }
    }

    fun written() {
        val list = synchronized(readers) { readers.toList() }
        list.forEach { it.invalidate() }
    }
}

private class SnapshotMutableState<T>(initial: T) : MutableState<T> {
    private val readers = StateReaders()
    private var current: T = initial

    override var value: T
        get() {
            readers.read()
            return current
        }
        set(v) {
            if (v != current) {
                current = v
                readers.written()
            }
        }

    override fun toString() = "MutableState(value=$current)"
}

fun <T> mutableStateOf(value: T): MutableState<T> = SnapshotMutableState(value)

/**
 * The calculation runs on every read with no caching. The library caches the result and recomputes
 * it only when a state it read changes.
 */
fun <T> derivedStateOf(calculation: () -> T): State<T> = object : State<T> {
    override val value: T get() = calculation()
}

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

fun <T> mutableStateListOf(vararg elements: T): androidx.compose.runtime.snapshots.SnapshotStateList<T> =
    androidx.compose.runtime.snapshots.SnapshotStateList<T>().apply { addAll(elements) }

fun <K, V> mutableStateMapOf(vararg pairs: Pair<K, V>): androidx.compose.runtime.snapshots.SnapshotStateMap<K, V> =
    androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>().apply { putAll(pairs) }
