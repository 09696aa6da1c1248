/*
 * Shows a RecyclerView list of shop products, each row inflated from item_product and wrapped by
 * ShopProductBinding. The adapter's ProductSelectionListener is stored in every holder, and
 * onBindViewHolder reports taps through the holder's copy.
 */
package app.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.widget.ImageView
import android.widget.TextView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.shop.Product
import app.ui.binding.ShopProductBinding
import shop.ProductSelectionListener

class ProductsAdapter(
    private val products: ArrayList<Product>,
    private val listener: ProductSelectionListener
) : RecyclerView.Adapter<ProductViewHolder>() {

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product, parent, false)

        val viewBinding = ShopProductBinding.bind(view)

        return ProductViewHolder(
            binding = viewBinding,
            listener = listener
        )
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]
        val urlImage = product.urlDefaultImage?.url
        // Image, texts and click listener are all rewritten on each bind. Prices use plain
        // toString with no rounding or currency symbol, so 9.5 shows as "9.5". discountView is
        // filled even when priceBeforeDiscount is 0.0.
        with(holder.binding) {
            (imageView as ImageView).let { it1 ->
                Glide.with(it1).load(urlImage)
                    .error(Glide.with(it1).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(it1)
            }
            // With no priceProduct, the price fields are left blank.
            (priceView as TextView).text = product.priceProduct?.price?.toString() ?: ""
            (discountView as TextView).text = product.priceProduct?.priceBeforeDiscount?.toString() ?: ""
            (titleView as TextView).text = product.name
            // A tap anywhere on the row reports the product from the latest bind.
            asConstraintLayout().setOnClickListener {
                holder.listener.onProductSelected(product)
            }
        }
    }
}
