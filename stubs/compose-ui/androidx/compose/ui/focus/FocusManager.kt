// Stand-in for Jetpack Compose UI focus: the FocusManager that clears focus.
package androidx.compose.ui.focus

interface FocusManager {
    fun clearFocus(force: Boolean = false)
}
