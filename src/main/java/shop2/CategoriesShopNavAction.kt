/*
 * Navigation directions to the shop categories screen that carry the selected category and the
 * full category list. The arguments bundle is built anew on each read. Each value goes in as
 * Parcelable if its class implements it, else as Serializable, and otherwise the read fails.
 */
package shop2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import java.io.Serializable

data class CategoriesShopNavAction(
    val categorySelected: ShopCategoryItemDto,
    val categories: ShopCategoriesDto
) : NavDirections {
    override val actionId: Int = R.id.action_nav_to_shop_categories
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The check looks at the declared class, not the instance, and Parcelable wins when a
            // class implements both.
            if (Parcelable::class.java.isAssignableFrom(ShopCategoryItemDto::class.java)) {
                bundle.putParcelable("categorySelected", categorySelected as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShopCategoryItemDto::class.java)) {
                bundle.putSerializable("categorySelected", categorySelected as Serializable)
            } else {
                // This is thrown from the arguments getter, so it surfaces when the bundle is
                // read, not when this object is created.
                throw UnsupportedOperationException(ShopCategoryItemDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(ShopCategoriesDto::class.java)) {
                bundle.putParcelable("categories", categories as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShopCategoriesDto::class.java)) {
                bundle.putSerializable("categories", categories as Serializable)
            } else {
                throw UnsupportedOperationException(ShopCategoriesDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

    /**
     * Reports the action name rather than the class name.
     */
    override fun toString(): String =
        "ActionNavToShopCategories(categorySelected=$categorySelected, categories=$categories)"
}
