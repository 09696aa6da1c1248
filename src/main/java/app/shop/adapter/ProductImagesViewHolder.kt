/*
 * Shows a product's images in a horizontal ViewPager2 and wires the back button. The default image
 * comes first, followed by urlImages; a null for either is simply skipped. Page indicator tabs
 * appear only when there is more than one image.
 */
package app.shop.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.shop.binding.ProductImagesBinding
import app.profile.nav.FragmentClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.UrlImage

class ProductImagesViewHolder(val binding: ProductImagesBinding, val product: Product, val delegate: ProductImagesDelegate, val currency: Currency) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val NONE = 0
    }
    init {
        val viewPager = binding.viewPager
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        val images = arrayListOf<UrlImage>()
        product.urlDefaultImage?.let { images.add(it) }
        product.urlImages?.let { images.addAll(it) }

        val adapter = ProductImagesAdapter(images)
        viewPager.adapter = adapter

        val itemCount = images.size

        val tabLayout: TabLayout = binding.tabs

        // Tabs are shown for two or more images; zero or one image hides them.
        if (itemCount > NONE + 1) {
            tabLayout.visibility = View.VISIBLE
            // The empty configure lambda sets no text or icon on the tabs, so they serve only as
            // page indicators.
            val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { _, _ ->
            }
            tabLayoutMediator.attach()
            // Jumps to the first page without animation.
            viewPager.setCurrentItem(NONE, false)
        } else {
            tabLayout.visibility = View.GONE
        }

        // The back view is looked up inside binding.container, and its listener receives this
        // holder.
        binding.container.findViewById<View>(R.id.iv_back).setOnClickListener(FragmentClickListener(8, this))
    }
}
