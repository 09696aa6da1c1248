/*
 * Callbacks that report a changed reorder position and the end of reordering.
 */
package app.workout.callbacks

interface ReorderListener {
    fun onPositionChanged(position: Int)
    fun onFinish()
}
