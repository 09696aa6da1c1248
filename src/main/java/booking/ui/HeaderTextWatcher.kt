/*
 * Debounces header search input and keeps the pending timer on the holder so that each new edit
 * can cancel it. Changed text that is empty or at least three characters long is stored in the
 * first item and searched one second later.
 */
package booking.ui

import android.text.Editable
import android.text.TextWatcher
import java.text.Normalizer
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

internal class HeaderTextWatcher(
    private val holder: HeaderViewHolder,
    private val items: ArrayList<HeaderAuxData>,
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Drops the search queued by the previous edit.
        holder.searchTimer?.cancel()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val currentText = items[0].text
        val newText = s.toString()
        if (currentText != newText) {
            // Text of one or two characters is neither stored nor searched.
            if (newText.isEmpty() || newText.length >= 3) {
                items[0].text = newText
                val timer = Timer()
                holder.searchTimer = timer
                val task = DebouncedSearchTask(holder, items)
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            task.run()
                        } finally {
                            // Stops the timer's thread once its single task has run.
                            timer.cancel()
                        }
                    }
                }, 1000)
            }
        }
    }

    private class DebouncedSearchTask(
        private val holder: HeaderViewHolder,
        private val items: ArrayList<HeaderAuxData>,
    ) : TimerTask() {
        override fun run() {
            // NFD splits accented letters into a base letter plus a combining mark, and \p{Mn}+
            // removes the marks, so "café" is searched as "cafe".
            holder.listener.onSearch(
                Normalizer.normalize(items[0].text, Normalizer.Form.NFD).replace(
                    Pattern.compile("\\p{Mn}+").toRegex(),
                    "",
                ),
            )
        }
    }
}
