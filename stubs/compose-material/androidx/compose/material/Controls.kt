// Stand-in for Jetpack Compose Material controls: Switch, RadioButton and progress indicators on Android widgets.
package androidx.compose.material

import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SwitchColors internal constructor(val checkedThumbColor: Color, val uncheckedThumbColor: Color)

object SwitchDefaults {
    @Composable
    fun colors(
        checkedThumbColor: Color = MaterialTheme.colors.secondary,
        checkedTrackColor: Color = checkedThumbColor,
        checkedTrackAlpha: Float = 0.54f,
        uncheckedThumbColor: Color = MaterialTheme.colors.surface,
        uncheckedTrackColor: Color = MaterialTheme.colors.onSurface,
        uncheckedTrackAlpha: Float = 0.38f,
        disabledCheckedThumbColor: Color = checkedThumbColor,
        disabledCheckedTrackColor: Color = checkedTrackColor,
        disabledUncheckedThumbColor: Color = uncheckedThumbColor,
        disabledUncheckedTrackColor: Color = uncheckedTrackColor,
    ) = SwitchColors(checkedThumbColor, uncheckedThumbColor)
}

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
) {
    val view = Switch(composeContext)
    view.isChecked = checked
    view.isEnabled = enabled && onCheckedChange != null
    view.setOnCheckedChangeListener { button, isChecked ->
        // The state owner decides: the switch shows `checked` until a recomposition says otherwise.
        button.isChecked = checked
        if (isChecked != checked) onCheckedChange?.invoke(isChecked)
    }
    emitView(view, modifier)
}

class RadioButtonColors internal constructor(val selectedColor: Color, val unselectedColor: Color)

object RadioButtonDefaults {
    @Composable
    fun colors(
        selectedColor: Color = MaterialTheme.colors.secondary,
        unselectedColor: Color = Color(0x99000000),
        disabledColor: Color = Color(0x61000000),
    ) = RadioButtonColors(selectedColor, unselectedColor)
}

@Composable
fun RadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: RadioButtonColors = RadioButtonDefaults.colors(),
) {
    val view = RadioButton(composeContext)
    view.isChecked = selected
    view.isEnabled = enabled
    view.setOnClickListener {
        view.isChecked = selected
        onClick?.invoke()
    }
    emitView(view, modifier)
}

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = 4.dp,
) {
    emitView(ProgressBar(composeContext).apply { isIndeterminate = true }, modifier)
}

@Composable
fun CircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = 4.dp,
) {
    val bar = ProgressBar(composeContext, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 1000
        this.progress = (progress * 1000).toInt()
    }
    emitView(bar, modifier)
}
