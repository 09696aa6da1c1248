/*
 * Returns the content block for a lazy list that lays out the workout filters. A button row wired
 * to onClearAll always comes first. When showEmptyState is true, only a spacer follows. Otherwise
 * the list has a workout-type label and one row per WorkoutType, then a fitness-goal label with
 * one row per objective in filterConfig, and then the tags section. Every selection change is
 * reported through the toggle callbacks.
 */
package app.workout.ui4

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.api.workout.tags.TagList
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.common.entities.uimodel.workout.WorkoutType

@Suppress("LongParameterList")
internal fun FilterListBuilder(
    showEmptyState: Boolean,
    filterConfig: FilterConfigData?,
    onClearAll: () -> Unit,
    onTypeToggle: (WorkoutType, Boolean) -> Unit,
    onObjectiveToggle: (Int, Boolean) -> Unit,
    tags: TagList,
    expandedState: MutableState<Boolean>,
    tagsById: Map<String, TagItem>,
    onTagSelected: (TagItem) -> Unit
): LazyListScope.() -> Unit = {
    item { FilterButtonItemLambda(onFilterClick = onClearAll)(this) }
    if (!showEmptyState) {
        item { workoutTypeLabelLambda() }

        // Each WorkoutType enum constant gets a row, so adding a constant adds a row. Null keys
        // mean the rows are tracked by position.
        val types = WorkoutType.values()
        items(
            count = types.size,
            key = null,
            itemContent = WorkoutTypeFilterItems(
                items = arrayOf<Any?>(*types),
                filterConfig = filterConfig,
                onTypeToggle = onTypeToggle
            )
        )

        // With a null filterConfig, the objective label and rows are skipped, but the tags section
        // below still appears.
        filterConfig?.let { config ->
            item { fitnessGoalLabelLambda() }
            val objectives = config.objectiveRoutine
            // The count is objectives.size, so each index passed to ObjectiveItemContent is a
            // valid position in that same list.
            items(
                count = objectives.size,
                itemContent = { index ->
                    ObjectiveItemContent(
                        objectives = objectives,
                        filterConfig = config,
                        onObjectiveToggled = onObjectiveToggle,
                        index = index
                    )
                },
                key = null
            )
        }
        item { TagsSectionItem(tags, expandedState, tagsById, onTagSelected) }
    } else {
        item { spacerLambda() }
    }
}
