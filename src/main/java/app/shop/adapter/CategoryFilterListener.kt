/*
 * Declares four callbacks, for a selection label, a single category, applying filters and
 * resetting, on top of ProductSelectionListener.
 */
package app.shop.adapter

import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import shop.ProductSelectionListener

interface CategoryFilterListener : ProductSelectionListener {
    fun onSelectionLabel(selectedLabel: String)
    fun onCategorySelected(item: ShopCategoryItemDto)
    fun onFiltersApplied()
    fun onReset()
}
