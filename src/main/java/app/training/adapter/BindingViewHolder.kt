/*
 * Holds a ProductsShopRowBinding and hands its requireFrameLayout() view to RecyclerView as the
 * row view.
 */
package app.training.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductsShopRowBinding

class BindingViewHolder(
    val binding: ProductsShopRowBinding
) : RecyclerView.ViewHolder(binding.requireFrameLayout())
