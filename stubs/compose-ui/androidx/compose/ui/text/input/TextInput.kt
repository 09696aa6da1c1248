// Stand-in for Jetpack Compose UI text input: IME actions and keyboard types, mapped to Android's.
package androidx.compose.ui.text.input

import android.text.InputType
import android.view.inputmethod.EditorInfo

@JvmInline
value class ImeAction(val editorAction: Int) {
    companion object {
        val Default = ImeAction(EditorInfo.IME_ACTION_UNSPECIFIED)
        val Go = ImeAction(EditorInfo.IME_ACTION_GO)
        val Search = ImeAction(EditorInfo.IME_ACTION_SEARCH)
        val Send = ImeAction(EditorInfo.IME_ACTION_SEND)
        val Next = ImeAction(EditorInfo.IME_ACTION_NEXT)
        val Done = ImeAction(EditorInfo.IME_ACTION_DONE)
    }
}

@JvmInline
value class KeyboardType(val inputType: Int) {
    /**
     * Only two types exist here; Compose also has Number, Email, Password and more.
     */
    companion object {
        val Text = KeyboardType(InputType.TYPE_CLASS_TEXT)
        val NumberPassword = KeyboardType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
    }
}
