/*
 * Callbacks the intake list raises for row taps, validation toggles and note edits.
 */
package app.diet.ui

import android.widget.ProgressBar

interface IntakeListener {
    fun onItemClick(idIntake: Int)
    fun onValidationChanged(idIntake: Int, validated: Boolean, itemView: ProgressBar)
    fun onNoteEdited(intakeName: String, currentNote: String?)
}
