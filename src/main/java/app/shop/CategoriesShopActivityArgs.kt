/*
 * Rebuilds the category screen's two required arguments from a navigation Bundle. The selected
 * category is read and validated completely before the category list, so when both are absent the
 * error names categorySelected. Each argument must be present, of a Bundle-storable type and
 * non-null, or reading throws.
 */
package app.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import java.io.Serializable

data class CategoriesShopActivityArgs(
    val categorySelected: ShopCategoryItemDto,
    val categories: ShopCategoriesDto
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CategoriesShopActivityArgs {
            // The class loader is set before any read so that stored Parcelable values are
            // unmarshalled with this app's classes.
            bundle.classLoader = CategoriesShopActivityArgs::class.java.classLoader
            if (!bundle.containsKey("categorySelected")) {
                throw IllegalArgumentException("Required argument \"categorySelected\" is missing and does not have an android:defaultValue")
            }
            // This runtime type check only fails if the DTO implements neither Parcelable nor
            // Serializable, and then no value is read at all.
            if (!Parcelable::class.java.isAssignableFrom(ShopCategoryItemDto::class.java) && !Serializable::class.java.isAssignableFrom(
                    ShopCategoryItemDto::class.java
                )
            ) {
                throw UnsupportedOperationException(ShopCategoryItemDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The deprecated untyped get is cast to the nullable type. A stored null is rejected
            // here, while a value of another type fails the cast with ClassCastException.
            val categorySelected = bundle.get("categorySelected") as ShopCategoryItemDto?
                ?: throw IllegalArgumentException("Argument \"categorySelected\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("categories")) {
                throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ShopCategoriesDto::class.java) && !Serializable::class.java.isAssignableFrom(
                    ShopCategoriesDto::class.java
                )
            ) {
                throw UnsupportedOperationException(ShopCategoriesDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Same read-and-reject-null step as above, for the category list.
            val categories = bundle.get("categories") as ShopCategoriesDto?
                ?: throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.")

            return CategoriesShopActivityArgs(categorySelected, categories)
        }
    }
}
