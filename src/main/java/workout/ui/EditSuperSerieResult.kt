/*
 * Carries a super serie's edited name, lap count and resTime value.
 */
package workout.ui

data class EditSuperSerieResult(
	val name: String,
	val numLaps: Int,
	val resTime: Int,
)
