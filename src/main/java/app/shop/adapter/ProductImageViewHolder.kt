/*
 * Holds one product image row; loadedUrl is the url last sent to Glide, and is null before the
 * first bind.
 */
package app.shop.adapter

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemIntakeMenuNutritionalValueBinding

class ProductImageViewHolder (
    val binding: ItemIntakeMenuNutritionalValueBinding
) : RecyclerView.ViewHolder(binding.root) {
    var loadedUrl: String? = null

}
