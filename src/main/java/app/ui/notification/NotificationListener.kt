/*
 * Single-method callback that NotificationFragment invokes when its view is destroyed.
 */
package app.ui.notification

fun interface NotificationListener
{
    fun onDismiss()
}
