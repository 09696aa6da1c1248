/*
 * Holds the list header's views together with the search and routine-filter state that its
 * listeners share: the routine names offered by the filter dialog, the pending search timer, the
 * search field, and the selected routine id, where -1 means all routines.
 */
package app.training.adapter

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import binding.SelfTrainingHeaderBinding
import app.ui.binding.PlainRootBinding
import com.google.android.material.textfield.TextInputEditText
import java.util.Timer

class HeaderViewHolder(
    val delegate: ObsaLinDelegate,
    routineNames: HashMap<Int, String>,
    val childFragmentManager: FragmentManager,
    val binding: SelfTrainingHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    val routineNames: Map<Int, String> = routineNames
    var searchTimer: Timer? = null
    val searchEditText: TextInputEditText =
        (binding.itemSearch as PlainRootBinding).secondaryView as TextInputEditText
    var selectedRoutineId = -1

    companion object {
        const val HEADER_VIEW_TYPE = 0
    }
}
