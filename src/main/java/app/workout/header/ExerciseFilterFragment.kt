package app.workout.header

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ExerciseFilterHeaderBinding
import app.workout.callbacks.ExerciseFilterListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.training.FilterExerciseControl
import java.text.Normalizer

/**
 * The filter header of the add-or-replace lists: one button a category (5 strength, 6 cardio,
 * 7 mobility, 0 activities and sports), the search box, the "showing" label and the empty-list
 * text. Every change is kept in [filterControl] and reported to [delegate] as
 * onRangeChanged(filterType, subFilterId, filterText).
 */
class ExerciseFilterFragment(
    val bindingView: ExerciseFilterHeaderBinding,
    val delegate: ExerciseFilterListener,
    val fragmentManager: FragmentManager?,
    val filterControl: FilterExerciseControl,
    val mode: Int,
) : RecyclerView.ViewHolder(bindingView.root) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** Sub-filter ids picked for the current category; cleared whenever the category changes. */
    val selectedFilters = ArrayList<Int>()

    /** Keeps the typed text in [filterControl] and asks for the list again. */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Accents are stripped so "cardio" also finds "cárdio".
            filterControl.filterText = Normalizer.normalize(s?.toString().orEmpty().trim(), Normalizer.Form.NFD)
                .replace(Regex("\\p{Mn}+"), "")
            delegate.onRangeChanged(filterControl.filterType, filterControl.subFilterId, filterControl.filterText)
        }
    }

    init {
        bindingView.btnFilterStrength.setClickListener { selectCategory(5) }
        bindingView.btnFilterCardio.setClickListener { selectCategory(6) }
        bindingView.btnFilterMovility.setClickListener { selectCategory(7) }
        bindingView.btnFilterActivity.setClickListener { selectCategory(0) }
        // Nothing handles "Filter by" here: hidden, as AddReplaceAdapter does in the same header.
        bindingView.btnFilterExercise.root.visibility = View.GONE
        bindingView.toolbarComponent.getToolbarBinding().ivBack.setOnClickListener { delegate.onFilterReset() }
        bindingView.etSearchExercise.addTextChangedListener(textWatcher)
        setSubFilterText(filterControl.filterType, bindingView.tvShowingExercises, -1)
    }

    private fun selectCategory(filterType: Int) {
        bindingView.etSearchExercise.removeTextChangedListener(textWatcher)
        clearFilters()
        bindingView.etSearchExercise.addTextChangedListener(textWatcher)
        filterControl.filterType = filterType
        applyFilterType(filterType, selectedFilters, true)
        setSubFilterText(filterControl.filterType, bindingView.tvShowingExercises, -1)
    }

    /** Drops the picked sub-filters and the search text. */
    fun clearFilters() {
        selectedFilters.clear()
        filterControl.subFilterId = 0
        filterControl.txtSubFilter = ""
        if (!bindingView.etSearchExercise.text.isNullOrEmpty()) bindingView.etSearchExercise.setText("")
        filterControl.filterText = ""
    }

    /**
     * Applies [filterType] with the first of [filters] as its sub-filter (none: the centre's classes,
     * or every muscle group, -1, for the exercise categories); [notify] reports the change so the
     * list is requested again.
     */
    fun applyFilterType(filterType: Int, filters: List<Int>, notify: Boolean) {
        filterControl.filterType = filterType
        filterControl.subFilterId = filters.firstOrNull() ?: if (filterType == 0) 0 else -1
        if (notify) delegate.onRangeChanged(filterType, filterControl.subFilterId, filterControl.filterText)
    }

    /**
     * Writes which category is shown into [textView]; [count] adds the number of items when it is
     * not negative.
     */
    fun setSubFilterText(filterType: Int, textView: TextView, count: Int) {
        val context = textView.context
        val category = context.getString(
            when (filterType) {
                6 -> R.string.txt_cardio_label
                7 -> R.string.txt_mobility_label
                0, 13 -> R.string.txt_activity_label
                else -> R.string.txt_strength_label
            }
        )
        val label = if (filterControl.txtSubFilter.isEmpty()) category else "$category · ${filterControl.txtSubFilter}"
        textView.text = if (count >= 0) "$label ($count)" else label
    }

    fun showEmptyState(isEmpty: Boolean) {
        bindingView.tvIsEmptyExerciseList.isVisible = isEmpty
    }
}
