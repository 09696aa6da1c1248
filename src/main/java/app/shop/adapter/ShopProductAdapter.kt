/*
 * Shows a product's details in a fixed list: position 0 is a header with the selected product's
 * name, short description and price, and each later position shows one related pair from
 * highlightsProducts, shifted by one. The list is fixed when the adapter is built and is not
 * paged, so rows index straight into the array. The header hides the description block when the
 * short description is null or empty. It hides the related label and separator when there are no
 * related pairs.
 */
package app.shop.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shop.binding.ProductImagesBinding
import app.ui.binding.ProductsShopRowBinding
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import shop.ui.ProductViewHolder

internal class ShopProductAdapter(
    private val productSelected: Product,
    private val highlightsProducts: ArrayList<Pair<Product, Product?>>,
    private val listener: ShopProductListener,
    private val currency: Currency
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // One extra position for the header
    override fun getItemCount(): Int {
        // Three related pairs give four positions, and an empty list leaves only the header.
        return highlightsProducts.size.inc()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0
        else 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    ProductImagesBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                // The holder keeps the product and currency, and onBindViewHolder reads them back
                // as holder.product and holder.currency.
                ProductImagesViewHolder(
                    binding,
                    productSelected,
                    listener,
                    currency,
                )
            }
            else -> {
                val binding =
                    ProductsShopRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent as RecyclerView
                    )
                ProductViewHolder(
                    binding,
                    listener,
                    currency
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductImagesViewHolder -> {
                // The related label and separator depend only on whether any related pairs exist,
                // not on their content.
                val isExistsRelation = highlightsProducts.isNotEmpty()
                with(holder.binding) {
                    with(holder.product) {
                        nameText.text = name
                        if (descriptionShort.isNullOrEmpty()) {
                            descriptionLabel.visibility = View.GONE
                            separatorDescription.visibility = View.GONE
                            descriptionText.visibility = View.GONE
                        } else {
                            descriptionLabel.visibility = View.VISIBLE
                            separatorDescription.visibility = View.VISIBLE
                            descriptionText.visibility = View.VISIBLE
                            descriptionText.text = descriptionShort
                        }

                        // When priceProduct is null, none of the price views are touched and they
                        // keep their current state.
                        priceProduct?.let { price ->
                            val context = holder.binding.root.context
                            val currency = holder.currency
                            // A positive priceBeforeDiscount shows the old price struck through
                            // next to the current price. A value of 0.0 or less hides the old
                            // price and fills only the current one. Both prices use roundPrice
                            // with two decimals followed by currency.symbol.
                            if (price.priceBeforeDiscount > 0.0) {
                                priceBeforeDiscount.let {
                                    // Adding the flag this way keeps any other paint flags on
                                    // this view.
                                    it.paint.flags = it.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                                        it.text = String.format(
                                            "%s%s",
                                            context.roundPrice(
                                                price.priceBeforeDiscount,
                                                decimals = 2
                                            ),
                                            currency.symbol
                                        )
                                        it.visibility = View.VISIBLE
                                    }
                                    holder.binding.price.let {
                                        it.text = String.format(
                                            "%s%s",
                                            context.roundPrice(price.price, decimals = 2),
                                            currency.symbol
                                        )
                                    }
                            } else {
                                priceBeforeDiscount.visibility = View.GONE

                                holder.binding.price.let {
                                    it.text = String.format(
                                        "%s%s",
                                        context.roundPrice(price.price, decimals = 2),
                                        currency.symbol
                                    )
                                }
                            }
                        }

                        separatorRelated.visibility =
                            if (isExistsRelation) View.VISIBLE
                            else View.GONE
                        relatedLabel.visibility = if (isExistsRelation.not()) View.GONE
                        else View.VISIBLE
                    }
                }
            }
            is ProductViewHolder -> {
                // Position 1 shows highlightsProducts[0]. No null check is needed because the list
                // is a plain array, not paged data.
                holder.bind(highlightsProducts[position.dec()])
            }
        }
    }
}
