/*
 * Debounces typing in the exercise note. Every change cancels the holder's pending timer. Once
 * editing pauses, a fresh timer waits 2000 ms, then hides the soft keyboard and hands the final
 * text to the editor listener. The timer is stored on the holder so the next keystroke can find
 * and cancel it.
 */
package app.editseries

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import app.workout.callbacks.SerieEditorListener
import java.util.Timer
import java.util.TimerTask

class DebouncedTextWatcher(
    private val holder: ExerciseDescriptionHolder,
    private val callback: SerieEditorListener,
) :
    TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Drop any earlier pending job so only the latest edit fires; typing twice within two
        // seconds restarts the wait.
        holder.searchTimer?.cancel()
        val timer = Timer()
        holder.searchTimer = timer
        val task = HideKeyboardTask(holder, callback, editable)
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    try {
                        // The wrapper calls HideKeyboardTask directly on the timer's own thread
                        // rather than scheduling it.
                        task.run()
                    } finally {
                        // Cancelling in finally ends this one-shot timer's thread even when the
                        // task throws.
                        timer.cancel()
                    }
                }
            },
            2000L
        )
    }

    class HideKeyboardTask(
        private val holder: ExerciseDescriptionHolder,
        private val callback: SerieEditorListener,
        private val editable: Editable?,
    ) :
        TimerTask() {
        override fun run() {
            val imm =
                holder.binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                holder.binding.root.windowToken,
                InputMethodManager.RESULT_UNCHANGED_SHOWN,
            )
            // A null editable is reported as an empty note.
            callback.onNoteChanged(editable?.toString().orEmpty())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.searchTimer?.cancel()
    }
}
