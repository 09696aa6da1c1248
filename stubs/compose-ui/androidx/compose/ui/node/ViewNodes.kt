// Stand-in for Jetpack Compose UI layout nodes: composables emit plain Android views into the running composer's parent.
package androidx.compose.ui.node

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** A modifier element that acts on the emitted view once it (and its children) are in place. */
class ViewModifier(val apply: (View) -> Unit) : Modifier.Element

/** A layout request: a size in px or MATCH_PARENT/WRAP_CONTENT, a LinearLayout weight, a gravity in the parent. */
class LayoutModifier(
    val width: Int? = null,
    val height: Int? = null,
    val weight: Float? = null,
    val gravity: Int? = null,
) : Modifier.Element

/** The context of the running composition. */
val composeContext: Context get() = currentComposer.root.context

fun Context.px(dp: Float): Int = Math.round(dp * resources.displayMetrics.density)

fun <V : View> emitView(view: V, modifier: Modifier = Modifier): V {
    currentComposer.emit(view)
    applyModifier(view, modifier)
    return view
}

fun <V : ViewGroup> emitGroup(group: V, modifier: Modifier = Modifier, content: () -> Unit): V {
    currentComposer.emit(group, content)
    applyModifier(group, modifier)
    return group
}

fun applyModifier(view: View, modifier: Modifier) {
    val elements = modifier.elements()
    var w = ViewGroup.LayoutParams.WRAP_CONTENT
    var h = ViewGroup.LayoutParams.WRAP_CONTENT
    var weight = 0f
    var gravity = -1
    for (e in elements) if (e is LayoutModifier) {
        e.width?.let { w = it }
        e.height?.let { h = it }
        e.weight?.let { weight = it }
        e.gravity?.let { gravity = it }
    }
    view.layoutParams = when (val parent = view.parent) {
        is LinearLayout -> {
            if (weight > 0f) {
                if (parent.orientation == LinearLayout.VERTICAL) h = 0 else w = 0
            }
            LinearLayout.LayoutParams(w, h, weight).also { if (gravity != -1) it.gravity = gravity }
        }
        is FrameLayout -> FrameLayout.LayoutParams(w, h).also { if (gravity != -1) it.gravity = gravity }
        else -> ViewGroup.LayoutParams(w, h)
    }
    for (e in elements) if (e is ViewModifier) e.apply(view)
}

/** Makes [group]'s descendants pass their clicks on to [group], as taps on a clickable composable's content do. */
fun forwardClicks(group: View) {
    if (group !is ViewGroup) return
    for (i in 0 until group.childCount) {
        val child = group.getChildAt(i)
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener { group.performClick() }
            forwardClicks(child)
        }
    }
}
