// Stand-in for Jetpack Compose runtime: the composer that runs composable functions as plain calls building Android views.
package androidx.compose.runtime

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A remembered value that wants to know when it leaves the composition. */
interface RememberObserver {
    fun onRemembered() {}
    fun onForgotten()
    fun onAbandoned() {}
}

/**
 * One composition: [content] is called with this composer current; emitted views go into the top of
 * [parents]. Remembered slots are keyed by their call position (the call stack above the pass) and
 * survive recompositions; a recomposition clears [root] and calls [content] again.
 */
class Composer(val root: ViewGroup, private val content: () -> Unit) {
    private var slots = HashMap<String, Any?>()
    private var passSlots = HashMap<String, Any?>()
    private val occurrences = HashMap<String, Int>()
    private val parents = ArrayList<ViewGroup>()
    private val afterPass = ArrayList<() -> Unit>()
    private var rootDepth = 0
    private var scheduled = false
    internal var locals: Map<CompositionLocal<*>, Any?> = emptyMap()
    var disposed = false
        private set
    val coroutineScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    val inserting: Boolean get() = false

    val parent: ViewGroup get() = parents.last()

    fun compose() {
        if (disposed) return
        val previous = current.get()
        current.set(this)
        try {
            root.removeAllViews()
            parents.clear()
            parents.add(root)
            occurrences.clear()
            passSlots = HashMap()
            rootDepth = Throwable().stackTrace.size
            content()
            val left = slots.filterKeys { it !in passSlots }
            slots = passSlots
            left.values.forEach { forget(it) }
        } finally {
            current.set(previous)
        }
        val effects = ArrayList(afterPass)
        afterPass.clear()
        effects.forEach { it() }
    }

    /** Schedules a recomposition on the main looper. */
    fun invalidate() {
        if (scheduled || disposed) return
        scheduled = true
        Handler(Looper.getMainLooper()).post {
            scheduled = false
            compose()
        }
    }

    fun dispose() {
        if (disposed) return
        disposed = true
        slots.values.forEach { forget(it) }
        slots.clear()
        coroutineScope.cancel()
    }

    /** Adds [view] to the current parent. */
    fun <V : View> emit(view: V): V {
        parent.addView(view)
        return view
    }

    /** Adds [group] to the current parent and composes [children] into it. */
    fun <V : ViewGroup> emit(group: V, children: () -> Unit): V {
        parent.addView(group)
        within(group, children)
        return group
    }

    fun within(group: ViewGroup, children: () -> Unit) {
        parents.add(group)
        try {
            children()
        } finally {
            parents.removeAt(parents.size - 1)
        }
    }

    fun sideEffect(effect: () -> Unit) {
        afterPass.add(effect)
    }

    fun <T> withLocals(values: Map<CompositionLocal<*>, Any?>, block: () -> T): T {
        val saved = locals
        locals = saved + values
        try {
            return block()
        } finally {
            locals = saved
        }
    }

    private fun positionKey(): String {
        val stack = Throwable().stackTrace
        val sb = StringBuilder()
        for (i in 0 until (stack.size - rootDepth).coerceAtLeast(1)) {
            val f = stack[i]
            if (f.className == Composer::class.java.name) continue
            sb.append(f.className).append('.').append(f.methodName).append(':').append(f.lineNumber).append('/')
        }
        val base = sb.toString()
        val n = occurrences.getOrDefault(base, 0)
        occurrences[base] = n + 1
        return "$base#$n"
    }

    /** The slot at the caller's position: its remembered keys and value, computed by [calc] when new or when [keys] changed. */
    @Suppress("UNCHECKED_CAST")
    fun <T> slot(keys: List<Any?>, calc: () -> T): T {
        val key = positionKey()
        val old = slots[key] as Slot?
        val slot = if (old != null && old.keys == keys) old else {
            if (old != null) forget(old)
            val value = calc()
            (value as? RememberObserver)?.onRemembered()
            Slot(keys, value)
        }
        passSlots[key] = slot
        return slot.value as T
    }

    private fun forget(any: Any?) {
        val value = (any as? Slot)?.value ?: any
        (value as? RememberObserver)?.onForgotten()
    }

    private class Slot(val keys: List<Any?>, val value: Any?)

    companion object {
        private val current = ThreadLocal<Composer?>()

        /** The composer running on this thread, if a composition pass is under way. */
        val currentOrNull: Composer? get() = current.get()
    }
}

/** The composer of the running composition. */
val currentComposer: Composer
    @Composable get() = Composer.currentOrNull ?: error("Not in a composition")
