/*
 * Holds one category row and turns the checked states of its children and grandchildren into
 * listener calls. The adapter fills the two checkbox maps by category id. applySelection reads
 * them with !!, so every child id it looks up must be registered there or it throws. Each item is
 * either reported through onCategoryFilter, paired with a label joining ancestor names by " / ",
 * or passed to onCategorySelected.
 */
package app.shop.adapter

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import binding.RoutineListBinding
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

class CategoryViewHolder(
    @JvmField val binding: RoutineListBinding,
    @JvmField val listener: ShopCategoryListener,
) : RecyclerView.ViewHolder(binding.linearLayout) {

    /**
     * Keys are category ids, where null is allowed. The adapter clears and refills both maps
     * whenever this holder is rebound to a different category object.
     */
    @JvmField val subfilterChecks = mutableMapOf<Int?, CheckBox>()
    @JvmField val subsubfilterChecks = mutableMapOf<Int?, CheckBox>()

    companion object {
        const val NONE = 0
    }

    /**
     * Returns null when parentItem has no children list. For example, three grandchildren with two
     * boxes checked returns 2.
     */
    fun countCheckedChildren(parentItem: ShopCategoryItemDto): Int? = parentItem.children?.count { subsubfilterChecks[it.id]!!.isChecked }

    /**
     * Also returns true when the map is empty.
     */
    fun noneSelected(): Boolean = subfilterChecks.values.none { it.isChecked }

    fun applySelection(item: ShopCategoryItemDto, parentItem: ShopCategoryItemDto?, level: Int) {
        // Level 1 treats item as a category, level 2 also as a category, and level 3 as a child
        // with parentItem as its category. Any other level makes no calls.
        when (level) {
            1 -> {
                // Every child and grandchild is passed to onCategorySelected; the item itself is
                // not.
                item.children?.forEach { subItem ->
                    listener.onCategorySelected(subItem)
                    subItem.children?.forEach { subSubItem ->
                        listener.onCategorySelected(subSubItem)
                    }
                }
            }
            2 -> {
                // A null children list makes both total and size null, so they compare equal and
                // that case takes the all-checked branch.
                val total = item.children?.count { subfilterChecks[it.id]!!.isChecked }
                if (total == item.children?.size) {
                    // all becomes true as soon as any child has a grandchild unchecked. For
                    // example, with children A and B both checked and A having 1 of 2
                    // grandchildren checked, A's checked grandchild becomes a filter labelled
                    // "item / A / x" and the item is passed to onCategorySelected.
                    var all = false
                    item.children?.forEach { subItem ->
                        listener.onCategoryFilter(subItem to "${item.name.orEmpty()} / ${subItem.name.orEmpty()}")
                        if (subItem.children?.size != countCheckedChildren(subItem)) {

                            listener.onCategorySelected(subItem)
                            subItem.children?.forEach { subSubItem ->
                                if (subsubfilterChecks[subSubItem.id]!!.isChecked) {
                                    listener.onCategoryFilter(subSubItem to "${item.name.orEmpty()} / ${subItem.name.orEmpty()} / ${subSubItem.name.orEmpty()}")
                                } else {
                                    listener.onCategorySelected(subSubItem)
                                }
                            }
                            all = true
                        }
                    }
                    if (all) {
                        listener.onCategorySelected(item)
                    } else {
                        // Reached when every child is fully checked: the item itself becomes the
                        // filter under its own name, and every descendant is passed to
                        // onCategorySelected.
                        listener.onCategoryFilter(item to item.name.orEmpty())
                        item.children?.forEach { subItems ->
                            listener.onCategorySelected(subItems)
                            subItems.children?.forEach { subItem ->
                                listener.onCategorySelected(subItem)
                            }
                        }
                    }
                } else {
                    // children is non-null here, because a null list already matched the branch
                    // above.
                    if (total in (NONE + 1)..item.children!!.size) { // some, but not all, subfilters checked
                        listener.onCategorySelected(item)
                        item.children?.forEach { subItem ->
                            if (subfilterChecks[subItem.id]!!.isChecked) {
                                listener.onCategoryFilter(subItem to "${item.name.orEmpty()} / ${subItem.name.orEmpty()}")
                            }
                            // Children whose grandchildren are all checked are not passed to
                            // onCategorySelected, though each checked child is still reported as a
                            // filter.
                            if (subItem.children?.size != countCheckedChildren(subItem)) {
                                listener.onCategorySelected(subItem)
                            }
                        }
                    } else if (total == NONE) { // no subfilter checked
                        listener.onCategorySelected(item)
                        item.children?.forEach { subItem ->
                            listener.onCategorySelected(subItem)
                        }
                    }
                }
            }
            3 -> {
                // parentItem is used only in labels; a null parent gives an empty first segment.
                val total = countCheckedChildren(item)
                if (total == item.children?.size) {
                    // When every grandchild is checked, the label is the child's own name alone,
                    // without the category prefix.
                    listener.onCategoryFilter(item to item.name.orEmpty())
                    item.children?.forEach { subItem ->
                        listener.onCategorySelected(subItem)
                    }
                } else {
                    if (total in (NONE + 1)..item.children!!.size) {
                        listener.onCategorySelected(item)
                        item.children?.forEach { subItem ->
                            if (subsubfilterChecks[subItem.id]!!.isChecked) {
                                listener.onCategoryFilter(subItem to "${parentItem?.name.orEmpty()} / ${item.name.orEmpty()} / ${subItem.name.orEmpty()}")
                            }
                        }
                    } else if (total == NONE) {
                        listener.onCategorySelected(item)
                        item.children?.forEach { subItem ->
                            listener.onCategorySelected(subItem)
                        }
                    }
                }
            }
        }
    }
}
