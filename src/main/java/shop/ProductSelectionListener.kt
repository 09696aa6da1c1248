/*
 * Single callback that receives a selected Product.
 */
package shop

import com.zalnerix.common.entities.api.shop.Product

interface ProductSelectionListener {
    fun onProductSelected(product: Product)
}
