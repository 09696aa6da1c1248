package app.shop.adapter

import app.support.OrderType
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum

/**
 * Holds the state of one selected category; the adapter mode is a pair of an enum value and a
 * string.
 */
data class CategorySelectedProperties(
    var category: ShopCategoryItemDto?,
    var filters: Map<Int, String>? = null,
    var orderBy: OrderType? = null,
    var typeAdapter: Pair<ModeShopAdapterTypeEnum, String>,
    var filtersLabelsTvList: ArrayList<String>? = null
)
