// Stand-in for AndroidX Lifecycle: an object that has a Lifecycle.
package androidx.lifecycle

interface LifecycleOwner {
    val lifecycle: Lifecycle
}
