/*
 * Callback that hands one Int to its receiver; it can be written as a lambda.
 */
package app.healthtest.adapters

fun interface IndexSelectListener {
    fun onSelect(value: Int)
}
