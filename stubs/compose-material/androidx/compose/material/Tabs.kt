// Stand-in for Jetpack Compose Material tabs: a row of clickable tabs.
package androidx.compose.material

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitGroup
import androidx.compose.ui.node.forwardClicks

@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = Color.Unspecified,
    tabs: @Composable () -> Unit,
) {
    val row = LinearLayout(composeContext).apply {
        orientation = LinearLayout.HORIZONTAL
        if (backgroundColor != Color.Unspecified) setBackgroundColor(backgroundColor.toArgb())
    }
    emitGroup(row, modifier) {
        CompositionLocalProvider(LocalContentColor provides contentColor, content = tabs)
    }
    for (i in 0 until row.childCount) {
        row.getChildAt(i).layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
    }
}

@Composable
fun Tab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor,
) {
    val column = LinearLayout(composeContext).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        isSelected = selected
        isEnabled = enabled
    }
    emitGroup(column, modifier) {
        CompositionLocalProvider(LocalContentColor provides if (selected) selectedContentColor else unselectedContentColor) {
            icon?.invoke()
            text?.invoke()
        }
    }
    if (enabled) {
        column.setOnClickListener { onClick() }
        forwardClicks(column)
    }
}

val Colors.primarySurface: Color get() = primary
