/*
 * Holds one product row's binding and the listener its taps go to, rooted at the binding's
 * constraint layout.
 */
package app.shop.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShopProductBinding
import shop.ProductSelectionListener

class ProductViewHolder(
    val binding: ShopProductBinding,
    val listener: ProductSelectionListener
) : RecyclerView.ViewHolder(
    binding.asConstraintLayout()
)
