/*
 * Single-method callback that receives the chosen percentage when the picker's Save is tapped.
 */
package exercise

internal fun interface PercentSelectedListener {

    fun onPercentSelected(percent: Int)

}
