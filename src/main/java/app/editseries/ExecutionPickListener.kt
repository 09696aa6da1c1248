/*
 * Applies a pick from the single-selector sheet: the chosen execution's name goes into the header,
 * its id goes to the editor listener, and the sheet is closed.
 */
package app.editseries

import app.clicklisteners.SingleSelectorDialogFragment
import app.workout.callbacks.SerieEditorListener
import com.zalnerix.common.entities.api.training.workout.Execution

class ExecutionPickListener(
    val executions: Array<Execution>,
    val holder: ExerciseItemHolder,
    val selectionListener: SerieEditorListener,
    val sheet: SingleSelectorDialogFragment,
) :
    SingleSelectorDialogFragment.OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        // The index is used directly, so it must fall inside executions.
        val execution = executions[index]
        holder.binding.tvExecutionType.text = execution.name
        selectionListener.onSerieIndexChanged(execution.id)
        sheet.dismiss()
    }
}
