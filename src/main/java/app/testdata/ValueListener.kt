/*
 * Adds a typed value callback to the confirm and dismiss pair.
 */
package app.testdata

interface ValueListener<T> : Listener {
    fun onValue(responseJSONObject: T);
}
