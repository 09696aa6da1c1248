/*
 * Writes each received string into stateHolder, replacing its previous value.
 */
package workout.ui

import androidx.compose.runtime.MutableState

class SetStringStateAction(private val stateHolder: MutableState<String>) : (String) -> Unit {
	override fun invoke(it: String) {
		stateHolder.value = it
	}
}
