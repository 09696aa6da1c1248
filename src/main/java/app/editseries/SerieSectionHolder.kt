/*
 * Section row for one series. bindTitle picks the heading from the series type, and bindFields
 * clears the content container and adds one EditSerieParameter view per entry in the field list
 * for that type. The four lists fix which parameters appear and in what order. The holder's
 * fragmentManager and enabled flag go to every parameter view it creates.
 */
package app.editseries

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.editparameters.EditParameterType
import app.editparameters.EditSerieParameter
import app.ui.binding.ExerciseElementBinding
import app.workout.callbacks.SerieEditListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie

class SerieSectionHolder(
    val binding: ExerciseElementBinding,
    val fragmentManager: FragmentManager,
    val enabled: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Field order in these lists is the order the parameter views appear on screen.
     */
    val strengthFields = listOf(
        EditParameterType.REPETITIONS,
        EditParameterType.WEIGHT,
        EditParameterType.LOAD,
        EditParameterType.EXECUTION_TIME,
        EditParameterType.REST_TIME
    )

    val cardioFields = listOf(
        EditParameterType.REPETITIONS,
        EditParameterType.DISTANCE,
        EditParameterType.EXECUTION_TIME,
        EditParameterType.REST_TIME
    )

    val sportFields = listOf(
        EditParameterType.DURATION,
        EditParameterType.DISTANCE

    )

    val durationFields = listOf(
        EditParameterType.DURATION
    )

    /**
     * Types 5 to 7 get a counted title, 13 the sport title, anything else the activity title; for
     * example, type 6 with serieCount 3 formats txt_serie_count with 3.
     */
    fun bindTitle(numberSeries: Int, serieCount: Int) {
        if (numberSeries in 5..7) {
            binding.tvName.text =
                itemView.context.getString(R.string.txt_serie_count, (serieCount))
        } else if (numberSeries == 13) {
            binding.tvName.text = itemView.context.getString(R.string.txt_sport)
        } else {
            binding.tvName.text = itemView.context.getString(R.string.txt_activity)
        }
    }

    fun bindFields(
        numberSeries: Int,
        serie: EditSerie,
        editable: Boolean,
        regionalSettings: RegionalConfigurationDataSettings,
        timeZoneData: TimeZoneData,
        listener: SerieEditListener
    ) {
        (binding.lyContents as ViewGroup).removeAllViews()
        // The container is emptied just above, so rebinding a recycled holder replaces its fields
        // rather than adding more. Types 5 and 7 get strength fields, 6 cardio, 13 sport, and any
        // other value duration alone; 6 shares its title with 5 and 7 but not its fields.
        when (numberSeries) {
            5, 7 -> {
                addFieldViews(
                    strengthFields,
                    serie,
                    editable,
                    regionalSettings,
                    timeZoneData,
                    listener
                )
            }

            6 -> {
                addFieldViews(
                    cardioFields,
                    serie,
                    editable,
                    regionalSettings,
                    timeZoneData,
                    listener
                )
            }

            13 -> {
                addFieldViews(
                    sportFields,
                    serie, editable,
                    regionalSettings,
                    timeZoneData, listener
                )
            }

            else -> {
                addFieldViews(
                    durationFields,
                    serie,
                    editable,
                    regionalSettings,
                    timeZoneData,
                    listener
                )
            }
        }
    }

    fun addFieldViews(
        fields: List<EditParameterType>,
        serie: EditSerie,
        editable: Boolean,
        regionalSettings: RegionalConfigurationDataSettings,
        timeZoneData: TimeZoneData,
        listener: SerieEditListener
    ) {
        // Each field gets its own EditSerieParameter, which builds and attaches its view to
        // lyContents; editable comes from the caller while enabled is fixed per holder.
        for (field in fields) {
            EditSerieParameter(
                serie,
                editable,
                regionalSettings,
                timeZoneData,
                field, listener, fragmentManager, enabled
            ).addParameterView(binding.root.context, binding.lyContents as ViewGroup)
        }
    }
}
