/*
 * A second do-nothing () -> Unit callback, behaving like NoOpCallbackA.
 */
package app.dialog

object NoOpCallbackB : () -> Unit {
    override fun invoke() = Unit
}
