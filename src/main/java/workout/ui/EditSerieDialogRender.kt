/*
 * Composable wrapper that forwards its stored arguments to EditSuperSerieContent, with bit 1 added
 * to changedFlags.
 */
package workout.ui

import androidx.compose.runtime.Composable

class EditSerieDialogRender(
	private val onDismiss: () -> Unit,
	private val executeTime: Int,
	private val restTime: Int,
	private val label: String,
	private val enabled: Boolean,
	private val onValueChange: (String) -> Unit,
	private val onDecrease: () -> Unit,
	private val onIncrease: () -> Unit,
	private val onDelete: () -> Unit,
	private val changedFlags: Int,
	private val defaultsChangedFlags: Int,
) {
	@Composable
	operator fun invoke() {
		EditSuperSerieContent(
			onDismiss = onDismiss,
			executeTime = executeTime,
			restTime = restTime,
			label = label,
			enabled = enabled,
			onValueChange = onValueChange,
			onDecrease = onDecrease,
			onIncrease = onIncrease,
			onDelete = onDelete,
			changedFlags = changedFlags or 1,
			defaultsChangedFlags = defaultsChangedFlags,
		)
	}
}
