/*
 * Four modes for the shop adapter; each constant stands alone, with no attached value.
 */
package com.zalnerix.common.entities.uimodel.shop

enum class ModeShopAdapterTypeEnum {
    CATEGORIES,
    GETPRODUCTS,
    SEARCH_TYPING,
    SEARCHDOOFINDERPRODUCTS
}
