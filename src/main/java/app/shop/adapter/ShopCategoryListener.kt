/*
 * Receives category events: a filter as a category paired with a string, or a plain selection.
 */
package app.shop.adapter

import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

interface ShopCategoryListener {
    fun onCategoryFilter(selectedFilter: Pair<ShopCategoryItemDto, String>)

    fun onCategorySelected(selectedCategory: ShopCategoryItemDto, )

}
