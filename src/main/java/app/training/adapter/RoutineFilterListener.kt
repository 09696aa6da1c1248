/*
 * Applies a choice from the routine filter dialog to the header: it updates the shown label and
 * the selected id, reports the current search text with that id, and then closes the dialog.
 */
package app.training.adapter

import app.clicklisteners.SingleSelectorDialogFragment
import com.proyecto.zapopanalcubo.R

class RoutineFilterListener(
    val holder: HeaderViewHolder,
    val parent: SingleSelectorDialogFragment
) : SingleSelectorDialogFragment.OnItemSelectedListener {

    override fun onItemSelected(index: Int) {
        with(holder) {
            if (index == 0) {
                binding.tvShowingRoutines.text = this.itemView.context.getString(R.string.txt_all_routine)
                selectedRoutineId = -1
                delegate.onSearchChanged(selectedRoutineId, searchEditText.text.toString())
            } else {
                // Index 0 is the all-routines entry, so index i takes the (i-1)th key; the dialog
                // labels were filled by iterating this same map, so the two orders match.
                selectedRoutineId = routineNames.keys.toList()[index - 1]
                binding.tvShowingRoutines.text = routineNames[selectedRoutineId]
                delegate.onSearchChanged(selectedRoutineId, searchEditText.text.toString())
            }
        }
        parent.dismiss()
    }
}
