/*
 * Toasts the text after each edit through the holder's delegate; a null Editable becomes the
 * string "null".
 */
package app.listing.holders

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(
    val holder: SearchViewHolder
): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        this.holder.delegate.showToast(s.toString())
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
}
