// Stand-in for AndroidX Lifecycle: an observer told of every lifecycle event.
package androidx.lifecycle

fun interface LifecycleEventObserver : LifecycleObserver {
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}
