/*
 * Shows one professional category as a card. init inflates the card layout, verifies its three
 * children and wraps them in a ProductsShopRowBinding. setData then writes the category name into
 * the binding's productLeft text view and uses Glide to load the category image URL into
 * productRight, caching it on disk.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import app.ui.binding.ProductsShopRowBinding

class ProfessionalCategoryComponent(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    val binding: ProductsShopRowBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_professional_category, this, false)
        addView(view)
        // The root is cast to CardView, so the layout's root must be one; the trailing 4 is passed
        // unchanged as the binding's last constructor argument.
        binding = ProductsShopRowBinding(
            view as CardView,
            view.findViewById<ImageView>(R.id.iv_professional_category_card)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_professional_category_card)
                ),
            view.findViewById<TextView>(R.id.tv_profession_category_action)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_profession_category_action)
                ),
            view.findViewById<TextView>(R.id.tv_profession_category_title)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_profession_category_title)
                ),
            4
        )
    }

    /**
     * Safe to call again with new data, since Glide binds each request to its target view and a
     * new into() on the same view replaces the earlier request.
     */
    fun setData(data: ProfessionalCategory) {
        (binding.productLeft as TextView).text = data.name
        val url = data.urlImage
        binding.apply {
            // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on
            // disk, so repeated loads of the same URL can skip the network.
            Glide.with(productRight as ImageView)
                .load(url)
                .thumbnail(Glide.with(productRight as ImageView).load(null as String?))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(productRight)
        }
    }
}
