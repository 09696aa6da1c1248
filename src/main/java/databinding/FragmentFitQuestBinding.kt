/*
 * Builds the FitQuest layout's binding in one step: inflate creates the tree with no parent, then
 * fetches the chart and the two lists through findRequiredViewById and wraps them with the root.
 * There is no separate bind, so this binding only comes from a fresh inflation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.healthtest.adapters.findRequiredViewById
import com.proyecto.zapopanalcubo.R
import com.zalnerix.charts.LineChartExt

/** FitQuest result: the chart of the dated values over the score table and the past results. */
class FragmentFitQuestBinding(
    private val rootView: LinearLayout,
    val lineChart: LineChartExt,
    val recyclerInfo: RecyclerView,
    val recyclerHistory: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentFitQuestBinding {
            // With no parent, the root gets no LayoutParams from its own layout_ attributes; the
            // container it is later added to supplies them.
            val view = inflater.inflate(R.layout.fragment_fit_quest, null, false)
            return FragmentFitQuestBinding(view as LinearLayout, view.findRequiredViewById(R.id.line_chart_fit_quest), view.findRequiredViewById(R.id.recycler_fit_quest_info), view.findRequiredViewById(R.id.recycler_fit_quest_history))
        }
    }
}
