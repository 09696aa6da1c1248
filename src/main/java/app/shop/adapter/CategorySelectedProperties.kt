/*
 * A mutable holder grouping a category, id-to-string filters, an ordering, an adapter mode pair
 * and label strings. Only category and typeAdapter have no defaults.
 */
package app.shop.adapter

import app.support.OrderType
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum

data class CategorySelectedProperties(
    @JvmField var category: ShopCategoryItemDto?,
    @JvmField var filters: Map<Int, String>? = null,
    @JvmField var orderBy: OrderType? = null,
    @JvmField var typeAdapter: Pair<ModeShopAdapterTypeEnum, String>,
    @JvmField var filtersLabelsTvList: ArrayList<String>? = null
)
