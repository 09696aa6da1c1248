// Stand-in for AndroidX Lifecycle: an object that owns a ViewModelStore.
package androidx.lifecycle

interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
}
