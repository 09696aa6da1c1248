/*
 * Fills a shop row with up to two products. `bind` takes a pair, and `bindProduct` sets each
 * card's image, name, price, optional earlier price and tap handler. Prices show the rounded
 * number followed directly by the currency symbol.
 */
package shop.ui

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.NumberFormatter
import app.ui.binding.ProductsShopRowBinding
import app.ui.binding.ShopProductBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import shop.ProductSelectionListener

/**
 * One row of the shop's product lists: two products side by side; the right one is hidden when the
 * pair has none. A tap on a product reports it to the listener.
 */
class ProductViewHolder(
    val binding: ProductsShopRowBinding,
    val listener: ProductSelectionListener,
    val currency: Currency
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The left card is always filled; only the right one depends on the pair's second value.
     */
    fun bind(products: Pair<Product, Product?>) {
        bindProduct(binding.productLeft as ShopProductBinding, products.first)
        val right = binding.productRight as ShopProductBinding
        val second = products.second
        if (second == null) {
            // `INVISIBLE`, not `GONE`, keeps the right card's space in the row.
            right.root.visibility = View.INVISIBLE
            // Drops the listener a previous bind left, so the hidden card no longer holds the old
            // product.
            right.root.setOnClickListener(null)
        } else {
            right.root.visibility = View.VISIBLE
            bindProduct(right, second)
        }
    }

    private fun bindProduct(item: ShopProductBinding, product: Product) {
        val image = item.imageView as ImageView
        // The error request loads null, and `DiskCacheStrategy.ALL` keeps both the source and the
        // resized image on disk.
        Glide.with(image).load(product.urlDefaultImage?.url)
            .error(Glide.with(image).load(null as String?))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(image)
        (item.titleView as TextView).text = product.name
        val price = item.priceView as TextView
        val beforeDiscount = item.discountView as TextView
        val productPrice = product.priceProduct
        // Without a price the texts are reset, so a reused card shows nothing of its previous
        // product.
        if (productPrice == null) {
            price.text = ""
            beforeDiscount.visibility = View.GONE
        } else {
            // `NumberFormatter.round(price, 2)` comes first, then `currency.symbol` with no space
            // between.
            price.text = String.format("%s%s", NumberFormatter.round(productPrice.price, 2), currency.symbol)
            // A positive price before the discount is shown struck through beside the price.
            if (productPrice.priceBeforeDiscount > 0.0) {
                // The strike flag is OR'd in and never cleared; when there is no earlier price the
                // view is hidden instead.
                beforeDiscount.paintFlags = beforeDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                beforeDiscount.text = String.format(
                    "%s%s", NumberFormatter.round(productPrice.priceBeforeDiscount, 2), currency.symbol
                )
                beforeDiscount.visibility = View.VISIBLE
            } else {
                beforeDiscount.visibility = View.GONE
            }
        }
        // Set on every bind, so a reused card reports the product it now shows.
        item.root.setOnClickListener { listener.onProductSelected(product) }
    }
}
