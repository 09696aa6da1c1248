/*
 * Takes a title, an expanded flag and a toggle callback but emits no UI.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PlaceInfoWrapper(title: String, expanded: Boolean, modifier: Modifier = Modifier, onToggle: () -> Unit) {
}
