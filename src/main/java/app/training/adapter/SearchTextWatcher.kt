/*
 * Debounces typing in the header's search field. Every change cancels the holder's pending timer,
 * and afterTextChanged starts a new one, so SearchTimerTask only runs after a 1500 ms pause. The
 * task then hides the keyboard, normalizes the text and reports it with the selected routine id.
 */
package app.training.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import app.training.normalizeForSearch
import java.util.Timer
import java.util.TimerTask

class SearchTextWatcher(
    val holder: HeaderViewHolder
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        holder.searchTimer?.cancel()
        // A cancelled java.util.Timer cannot schedule again, so every change needs a new Timer;
        // the task runs on that timer's own thread.
        holder.searchTimer = Timer()
        holder.searchTimer?.schedule(SearchTimerTask(holder), 1500)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.searchTimer?.cancel()
    }

    class SearchTimerTask(val holder: HeaderViewHolder) : TimerTask() {
        override fun run() {
            with(holder) {
                val inputMethodManager =
                    itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(itemView.windowToken, 0)
                val searchText = normalizeForSearch(searchEditText.text.toString())
                delegate.onSearchChanged(selectedRoutineId, searchText)
            }
        }
    }
}
