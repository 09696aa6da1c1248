/*
 * A shared do-nothing callback, used as the default edit-photo click handler.
 */
package ui.components

object EditPhotoNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
