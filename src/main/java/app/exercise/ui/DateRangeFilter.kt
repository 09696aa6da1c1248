/*
 * Shows a styled text field with the current date range label and an arrow that opens or closes a
 * menu of labels. Choosing a label stores it, closes the menu and passes both the label and the
 * getDateRange result to the caller. The field's measured size is kept in state and sets the menu
 * width. The arrow rotates while the menu is open. Typed edits are dropped because onValueChange
 * does nothing.
 */
package app.exercise.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.toSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import common.dateRangeLabels
import common.getDateRange
import ui.components.styledTextField

/**
 * selectedRange only seeds the first label shown, because remember has no keys; later changes to
 * the argument are not reflected.
 */
@Composable
fun DateRangeFilter(
    modifier: Modifier = Modifier,
    selectedRange: String? = null,
    onSelectedDateRange: (String, Pair<String, String>) -> Unit
) {
    // Labels of the four date range options
    val dateRanges = dateRangeLabels.map { stringResource(it) }

    var isExpanded by remember {
        mutableStateOf(false)
    }
    // A null or blank selectedRange falls back to dateRanges[2], so the list must hold at least
    // three labels.
    var selectedDateRange by remember {
        mutableStateOf(if (selectedRange.isNullOrBlank()) dateRanges[2] else selectedRange)
    }
    // The size starts at Size.Zero, so the menu width is 0 dp until the field has been laid out.
    var textFieldSize by remember {
        mutableStateOf(Size.Zero)
    }
    // Turns the arrow 180 degrees over 400 ms while the menu is open, and back to 0 when it
    // closes.
    val iconRotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(
            easing = LinearOutSlowInEasing,
            durationMillis = 400
        )
    )
    // Density converts the measured pixel width into dp for the menu.
    val density = LocalDensity.current
    styledTextField(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned {
                // Writing the size into state recomposes the menu with the field's current width.
                textFieldSize = it.size.toSize()
            },
        text = selectedDateRange,
        enabled = true,
        trailingIcon = {
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = "",
                modifier = Modifier
                    .clickable { isExpanded = !isExpanded }
                    .rotate(iconRotation)
            )
        },
        onValueChange = {
        },
    )

    // The menu is as wide as the text field
    DropdownMenu(
        expanded = isExpanded,
        onDismissRequest = { isExpanded = false },
        modifier = Modifier
            .width(with(density) { textFieldSize.width.toDp() })
    ) {
        // Each label becomes one item. The item's position, not its text, picks the code: the
        // third label has position 2 and gives code 3.
        dateRanges.forEach {
            // indexOf returns the first match, so two labels with the same text would both get the
            // first one's code.
            DropdownMenuItem(onClick = {
                selectedDateRange = it
                isExpanded = false
                val themePos = dateRanges.indexOf(selectedDateRange)
                // Maps the option's position to its date range code
                val themeCode = when (themePos) {
                    0 -> 1
                    1 -> 2
                    // Every position after 2 maps to code 4, so a fifth label would share code 4
                    // with the fourth.
                    2 -> 3
                    else -> 4
                }
                onSelectedDateRange(it, getDateRange(themeCode))
            }) {
                Text(text = it)
            }
        }
    }
}
