// Stand-in for Jetpack Compose UI: the platform composition locals (context, density, keyboard, focus).
package androidx.compose.ui.platform

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner

val LocalContext = staticCompositionLocalOf<Context> { currentComposer.root.context }

/** The lifecycle owner that the composition's context belongs to (its activity). */
val LocalLifecycleOwner = staticCompositionLocalOf<LifecycleOwner> {
    var context: Context? = currentComposer.root.context
    while (context != null && context !is LifecycleOwner) context = (context as? ContextWrapper)?.baseContext
    context as? LifecycleOwner ?: error("CompositionLocal LocalLifecycleOwner not present")
}

val LocalDensity = staticCompositionLocalOf<Density> {
    val metrics = currentComposer.root.resources.displayMetrics
    Density(metrics.density, metrics.scaledDensity / metrics.density)
}

interface SoftwareKeyboardController {
    fun show()
    fun hide()
}

private class ViewKeyboardController(private val view: View) : SoftwareKeyboardController {
    private val imm get() = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    override fun show() {
        view.findFocus()?.let { imm.showSoftInput(it, 0) }
    }
    override fun hide() {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

val LocalSoftwareKeyboardController = staticCompositionLocalOf<SoftwareKeyboardController?> {
    ViewKeyboardController(currentComposer.root)
}

private class ViewFocusManager(private val view: View) : FocusManager {
    /**
     * Force is ignored here and the focused view is always cleared, whereas Compose with force
     * false leaves focus held by a component that has captured it.
     */
    override fun clearFocus(force: Boolean) {
        view.findFocus()?.clearFocus()
    }
}

val LocalFocusManager = staticCompositionLocalOf<FocusManager> { ViewFocusManager(currentComposer.root) }
