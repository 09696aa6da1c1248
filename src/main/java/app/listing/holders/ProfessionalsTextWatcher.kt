/*
 * Sends each finished text edit to the holder's delegate together with the holder's current tab
 * type. The before and during callbacks do nothing.
 */
package app.listing.holders

import android.text.Editable
import android.text.TextWatcher

class ProfessionalsTextWatcher(
    val holder: ProfessionalsViewHolder
): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if(s != null){
            // currentType is read on every change, so changing it alters later calls.
            this.holder.delegate.showMessage(this.holder.currentType, s.toString())
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
}
