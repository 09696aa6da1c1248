// Stand-in for AndroidX Lifecycle: gets a view model from a store, creating it through a factory when missing.
package androidx.lifecycle

open class ViewModelProvider(private val store: ViewModelStore, private val factory: Factory) {
    constructor(owner: ViewModelStoreOwner) : this(owner.viewModelStore, NewInstanceFactory())
    constructor(owner: ViewModelStoreOwner, factory: Factory) : this(owner.viewModelStore, factory)

    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T
    }

    open class NewInstanceFactory : Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.getDeclaredConstructor().newInstance()
    }

    /**
     * A local or anonymous class, having no canonical name, still gets a key here, while AndroidX
     * throws IllegalArgumentException instead.
     */
    open operator fun <T : ViewModel> get(modelClass: Class<T>): T =
        get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.canonicalName, modelClass)

    open operator fun <T : ViewModel> get(key: String, modelClass: Class<T>): T {
        val existing = store[key]
        if (modelClass.isInstance(existing)) return modelClass.cast(existing)!!
        return factory.create(modelClass).also { store.put(key, it) }
    }
}
