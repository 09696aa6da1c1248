/*
 * Callback that hands one String to its receiver; DownloadAdapter sends it a url.
 */
package app.healthtest.adapters

fun interface StringSelectListener {
    fun onSelect(value: String)
}
