/*
 * Fills a lazy list for the exercise bank picker: first one header entry built by
 * FilterItemContent from the search, filter and selection values, then either one
 * ExerciseBankListItem per exercise or a single EmptySearchResult entry. The class is itself a
 * function of LazyListScope, so a caller builds it with every input and then invokes it inside a
 * LazyColumn content block. It keeps no state of its own.
 */
package app.workout.ui4

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import app.support.ExerciseBankFilter
import kotlin.Pair

/**
 * Holds values and callbacks only; each one is passed on unchanged to the header or to the rows.
 */
class ExerciseBankListContent(
    private val exercises: List<ExerciseBankItem>,
    private val exerciseFilter: ExerciseBankFilter?,
    private val onDismiss: () -> Unit,
    private val searchQuery: String,
    private val onSearchChange: (String) -> Unit,
    private val showFilter: Boolean,
    private val columns: Int,
    private val selectedCount: Int,
    private val selectedIndex: Int?,
    private val onClear: () -> Unit,
    private val isSelectable: Boolean,
    private val onFilterChanged: (ExerciseBankFilter) -> Unit,
    private val hasMore: Boolean,
    private val selectedExercises: List<ExerciseBankItem>,
    private val onExerciseClick: (ExerciseBankItem) -> Unit,
    private val isMultiSelect: Boolean,
    private val maxSelection: Int,
    private val onSelectionChanged: (Pair<Boolean, ExerciseBankItem>) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                // FilterItemContent is built and then invoked with the item scope, so the header
                // is the list's first entry even when exercises is empty.
                FilterItemContent(
                    exerciseFilter,
                    onDismiss,
                    searchQuery,
                    onSearchChange,
                    showFilter,
                    columns,
                    selectedCount,
                    selectedIndex,
                    onClear,
                    isSelectable,
                    onFilterChanged,
                    hasMore
                )(this)
            }
            if (exercises.isNotEmpty()) {
                // Every row gets the same filter, selection list, limit and callbacks; only
                // exercise differs from row to row.
                items(exercises) { exercise ->
                    ExerciseBankListItem(
                        exercise = exercise,
                        exerciseFilter = exerciseFilter,
                        selectedExercises = selectedExercises,
                        onExerciseClick = onExerciseClick,
                        isMultiSelect = isMultiSelect,
                        maxSelection = maxSelection,
                        onSelectionChanged = onSelectionChanged
                    )
                }
            } else {
                // With no exercises, this single entry follows the header, which still receives
                // the search and filter callbacks.
                item { EmptySearchResult() }
            }
        }
    }
}
