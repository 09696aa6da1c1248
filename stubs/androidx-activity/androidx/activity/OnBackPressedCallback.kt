// Stand-in for AndroidX Activity: a back-press handler that can be enabled, disabled and removed.
package androidx.activity

abstract class OnBackPressedCallback(enabled: Boolean) {
    internal val cancellables = ArrayList<() -> Unit>()

    open var isEnabled: Boolean = enabled

    abstract fun handleOnBackPressed()

    fun remove() {
        cancellables.toList().forEach { it() }
        cancellables.clear()
    }
}
