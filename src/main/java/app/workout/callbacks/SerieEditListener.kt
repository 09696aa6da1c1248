package app.workout.callbacks

import com.zalnerix.common.entities.api.training.series.EditSerie

/**
 * Callbacks for editing one series, with separate confirm and cancel outcomes.
 */
interface SerieEditListener {
    fun onSerieEdited(serie: EditSerie)
    fun onConfirm()
    fun onCancel()
    // The header's back arrow; screens that can be left this way override it.
    fun onClose() {}
}
