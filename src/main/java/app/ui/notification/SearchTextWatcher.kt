/*
 * Forwards search input from MyCentersFragment to its view model's filterCenters, 300 ms after
 * each qualifying edit.
 */
package app.ui.notification

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val fragment: MyCentersFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        s?.run {
            // Queries of one to three characters are skipped, while clearing the box still
            // filters; earlier posted queries are not cancelled.
            if (toString().length > 3 || toString().isEmpty()) {
                val query = toString()
                Handler(Looper.getMainLooper()).postDelayed({ fragment.viewModel.filterCenters(query) }, 300)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
