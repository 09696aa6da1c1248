/*
 * Declares a no-op function object that is private to this file.
 */
package ui.components

private object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
