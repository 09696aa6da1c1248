/*
 * Holds one highlighted-product row's binding together with the currency whose symbol its prices
 * are printed with.
 */
package app.shop.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.Currency
import app.shop.binding.HighlightProductItemBinding

class HighlightProductViewHolder (
    val binding: HighlightProductItemBinding,
    val currency: Currency
) : RecyclerView.ViewHolder(binding.root)
