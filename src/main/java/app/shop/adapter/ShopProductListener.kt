/*
 * Combines the product selection and product image callbacks into one listener type for the
 * product detail adapter.
 */
package app.shop.adapter

import shop.ProductSelectionListener

internal interface ShopProductListener: ProductSelectionListener, ProductImagesDelegate {

    override fun onAction()
}
