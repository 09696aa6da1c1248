/*
 * Holder for one download row, with the binding's FrameLayout root as its item view.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductsShopRowBinding

class DownloadItemViewHolder(
    val binding: ProductsShopRowBinding
) : RecyclerView.ViewHolder(binding.requireFrameLayout()) {

    companion object {
        const val TYPE_ITEM = 0x00
    }
}
