/*
 * Provides a shared no-op click handler as an internal singleton.
 */
package ui.components

internal object EmptyClickAction: () -> Unit {
    override fun invoke() {
    }
}
