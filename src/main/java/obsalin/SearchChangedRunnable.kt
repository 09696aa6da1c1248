package obsalin

import androidx.recyclerview.widget.RecyclerView
import app.training.adapter.ObsaLinAdapter
import app.training.normalizeForSearch
import com.proyecto.zapopanalcubo.R
import com.zalnerix.training.obsalin.fragment.ObsaLinFragment

/**
 * Applies the library's routine filter and search text to the list on screen: with no routine
 * (-1) and no text every objective row shows again; otherwise the matching templates show as
 * single rows. Text matches ignore case and accents.
 */
class SearchChangedRunnable(
    private val routineId: Int,
    private val text: String,
    private val fragment: ObsaLinFragment
) : Runnable {

    override fun run() {
        val list = fragment.view?.findViewById<RecyclerView>(R.id.recycler_self_training) ?: return
        val adapter = list.adapter as? ObsaLinAdapter ?: return
        val search = normalizeForSearch(text).trim().lowercase()
        adapter.filterList.clear()
        adapter.filterActive = routineId != -1 || search.isNotEmpty()
        if (adapter.filterActive) {
            for ((objective, templates) in adapter.obsaLinModel.rows) {
                if (routineId != -1 && objective.idObjective != routineId) continue
                templates.filter { normalizeForSearch(it.description).lowercase().contains(search) }
                    .forEach { adapter.filterList.add(it to objective) }
            }
        }
        adapter.notifyDataSetChanged()
    }
}
