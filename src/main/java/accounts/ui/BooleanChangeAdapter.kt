/*
 * Wraps onChange in a new lambda that forwards the Boolean unchanged.
 */
package accounts.ui

@Suppress("FunctionName")
fun BooleanChangeAdapter(onChange: (Boolean) -> Unit): (Boolean) -> Unit =
    { selected -> onChange(selected) }
