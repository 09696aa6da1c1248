/*
 * Feeds a RecyclerView of highlighted products, one row per entry in productsHighlights.
 * onCreateViewHolder gives each holder the adapter's currency, and onBindViewHolder reads it back
 * when formatting prices. Each bind fills the title, short description and image. It then shows
 * either a struck-through old price next to the new price or a plain price, and sends row taps to
 * the ProductSelectionListener.
 */
package app.shop.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.support.NumberFormatter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import app.shop.binding.HighlightProductItemBinding
import shop.ProductSelectionListener

class HighlightProductsAdapter(
    private val highlightsProducts: ShopHighlightsProducts,
    val listener: ProductSelectionListener,
    private val currency: Currency
) : RecyclerView.Adapter<HighlightProductViewHolder>() {

    override fun getItemCount(): Int {
        return highlightsProducts.productsHighlights.size
    }

    /**
     * Every path sets each field's text and visibility, because a recycled holder still shows the
     * values of the product it last displayed.
     */
    override fun onBindViewHolder(holderHighlightProduct: HighlightProductViewHolder, position: Int) {
        val product = highlightsProducts.productsHighlights[position]
        val urlImage = product.urlDefaultImage?.url
        with(holderHighlightProduct.binding) {

            //Titulo
            title.text = product.name

//Descripción
            description.text = product.descriptionShort

            // A null model is given as the error request, so a missing or failed url leaves no
            // picture instead of a recycled row's earlier image.
            image.let { it1 ->
                Glide.with(it1).load(urlImage)
                    .error(Glide.with(it1).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(it1)
            }

            // price
            product.priceProduct?.let {
                val priceBeforeDiscount = it.priceBeforeDiscount
                val discountBinding = beforeDiscount
                val priceBinding = price
                val symbolCurrency = holderHighlightProduct.currency.symbol

                when {

                    // A positive priceBeforeDiscount marks a discount. For example, 20.0 before
                    // and 15.5 now shows the rounded 20.0 struck through and the rounded 15.5,
                    // each followed by the symbol. Zero or a negative value falls through to the
                    // plain branch.
                    priceBeforeDiscount > 0.0 -> {
                        with(discountBinding) {
                            // Strike-through is added to the paint flags already set on this
                            // view.
                            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                            String.format("%s%s", NumberFormatter.round(it.priceBeforeDiscount, 2), symbolCurrency).also { text = it }
                            visibility = View.VISIBLE
                        }.run {
                            // This run is chained on the Unit that with returns, so it only acts
                            // as a second step that writes the current price into price.
                            String.format("%s%s", NumberFormatter.round(it.price, 2), symbolCurrency).also { priceBinding.text = it }
                        }

                    }

                    else -> {
                        with(priceBinding) {
                            String.format("%s%s", NumberFormatter.round(it.price, 2), symbolCurrency).also { text = it }
                            // Hiding the old price matters when this holder last showed a
                            // discounted product.
                            discountBinding.visibility = View.GONE
                        }
                    }
                }
            }
            // Without priceProduct the let block above is skipped, so the price is blanked and the
            // old price hidden here to wipe a recycled row.
            if (product.priceProduct == null) {
                price.text = ""
                beforeDiscount.visibility = View.GONE
            }

            // The listener is set again on each bind, so a recycled row reports the product it
            // shows now.
            holderHighlightProduct.itemView.setOnClickListener {
                listener.onProductSelected(product)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightProductViewHolder {
        val binding = HighlightProductItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HighlightProductViewHolder(binding, currency)
    }
}
