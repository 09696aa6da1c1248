/*
 * Shows product images in zoomable PhotoViews, one row per UrlImage. onCreateViewHolder inflates
 * item_image_product by hand and wraps its PhotoView and FrameLayout root in an
 * ItemIntakeMenuNutritionalValueBinding. As a result, the PhotoView sits in that binding's
 * nutritionalValueText field. onBindViewHolder starts a Glide load only when the url differs from
 * the holder's loadedUrl.
 */
package app.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.shop.UrlImage
import ui.binding.ItemIntakeMenuNutritionalValueBinding

class ProductImagesAdapter(
    private val images: ArrayList<UrlImage>
) : RecyclerView.Adapter<ProductImageViewHolder>() {

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holderProductImage: ProductImageViewHolder, position: Int) {
        val imageProductUrl = images[position].url
        // The image is loaded whenever this holder is bound to a different url
        when(holderProductImage.loadedUrl) {
            imageProductUrl -> {}
            else -> {
               with(holderProductImage.binding) {
                   (nutritionalValueText as PhotoView).let { image ->
                       Glide.with(image).load(imageProductUrl)
                           .diskCacheStrategy(DiskCacheStrategy.ALL)
                           .into(image)

                       // Once set, loadedUrl makes a rebind with the same url leave the current
                       // image and view untouched.
                       holderProductImage.loadedUrl = imageProductUrl
                   }
               }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_product, parent, false)
        // A layout without iv_shop_image_product throws a NullPointerException that names the
        // missing resource id.
        val imageFood: PhotoView = ViewBindings.findChildViewById<PhotoView>(view, R.id.iv_shop_image_product)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.iv_shop_image_product)}")

        // The cast throws a ClassCastException if the inflated root is not a FrameLayout.
        val rootView = view as FrameLayout
        val binding = ItemIntakeMenuNutritionalValueBinding(
            3,
            imageFood,
            rootView
        )
        return ProductImageViewHolder(binding)
    }

}
