/*
 * Binds one tag to a selection callback, so a no-argument click handler can report which tag was
 * clicked.
 */
package app.workout.ui4

import com.zalnerix.common.entities.api.workout.tags.TagItem

class TagSelectionAction(
    private val onTagSelected: (TagItem) -> Unit,
    private val tag: TagItem,
) : () -> Unit {
    override fun invoke() = onTagSelected(tag)
}
