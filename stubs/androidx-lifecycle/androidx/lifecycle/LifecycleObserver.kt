// Stand-in for AndroidX Lifecycle: marker for objects that observe a Lifecycle.
package androidx.lifecycle

interface LifecycleObserver
