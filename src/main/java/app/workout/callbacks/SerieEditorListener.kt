/*
 * Extends the series edit callbacks with changing the series index, adding, updating or removing a
 * series, and editing its note.
 */
package app.workout.callbacks

import com.zalnerix.common.entities.api.training.series.EditSerie

interface SerieEditorListener : SerieEditListener {
    fun onSerieIndexChanged(index: Int)
    fun onSerieAdded(serie: EditSerie)
    fun onSerieUpdated(serie: EditSerie)
    fun onSerieRemoved()
    fun onNoteChanged(note: String)
}
