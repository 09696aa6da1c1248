/*
 * Holds one shared function that ignores its argument and returns null.
 */
package app.workout.ui4

object NullProvider {
    val instance: (Any?) -> Any? = { null }
}
