/*
 * Calls onToggle with the opposite of checked; for example, true yields onToggle(false).
 */
package app.workout.ui

class FavoriteToggleAction(
	val onToggle: (Boolean) -> Unit,
	val checked: Boolean,
) : () -> Unit {
	override fun invoke() {
		onToggle(!checked)
	}
}
