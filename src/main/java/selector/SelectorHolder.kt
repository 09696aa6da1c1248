/*
 * A view binding for the diet summary card: bind finds the six views by id once and exposes them
 * as fields. Unlike PagerBinding, it uses findViewById on rootView, which also matches rootView
 * itself when rootView carries the id.
 */
package selector

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** The diet day's summary: the macronutrient split and the energy eaten against the target. */
class SelectorHolder(
    private val rootView: View,
    val tvDietInfoProteinPercent: TextView,
    val tvDietInfoCarbohydratesPercent: TextView,
    val tvDietInfoGreasePercent: TextView,
    val tvDietInfoKcalConsumed: TextView,
    val tvDietInfoKcalTotal: TextView,
    val pbInfoDietKcalProgress: ProgressBar,
) : ViewBinding {
    /**
     * Returns the view that was passed to bind, unchanged.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): SelectorHolder = SelectorHolder(
            rootView,
            find(rootView, R.id.tv_diet_info_protein_percent),
            find(rootView, R.id.tv_diet_info_carbohydrates_percent),
            find(rootView, R.id.tv_diet_info_grease_percent),
            find(rootView, R.id.tv_diet_info_kcal_consumed),
            find(rootView, R.id.tv_diet_info_kcal_total),
            find(rootView, R.id.pb_info_diet_kcal_progress),
        )

        /**
         * A missing view throws NullPointerException with the resource name of its id, so a layout
         * that lacks one of these ids fails at bind time.
         */
        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
