package com.zalnerix.common.entities.api.shop.categories

import java.io.Serializable

data class ShopCategoriesDto(
    val categories: ArrayList<ShopCategoryItemDto>
) : Serializable

data class ShopCategoryItemDto(
    val id: Int,
    val name: String?,
    val children: List<ShopCategoryItemDto>?
) : Serializable

/** Adds every descendant of this category to the id-to-name map, parents before children. */
fun ShopCategoryItemDto.getChildren(map: LinkedHashMap<Int, String>) {
    children?.forEach { child ->
        map[child.id] = child.name.orEmpty()
        child.getChildren(map)
    }
}
