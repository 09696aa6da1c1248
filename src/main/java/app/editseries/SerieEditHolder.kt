/*
 * Holds an add-element row together with the EditSerieData it stands for and an enabled flag; it
 * binds no views itself.
 */
package app.editseries

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddElementBinding
import com.zalnerix.common.entities.api.training.series.EditSerieData

class SerieEditHolder(
    val serie: EditSerieData,
    val binding: AddElementBinding,
    val enabled: Boolean
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
