/*
 * Rebuilds the product screen's single integer argument from a navigation Bundle, throwing
 * IllegalArgumentException when idProduct is absent.
 */
package app.shop

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopProductActivityArgs(val idProduct: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopProductActivityArgs {
            bundle.classLoader = ShopProductActivityArgs::class.java.classLoader
            if (!bundle.containsKey("idProduct")) {
                throw IllegalArgumentException("Required argument \"idProduct\" is missing and does not have an android:defaultValue")
            }

            // A value of another type stored under the key reads as 0.
            return ShopProductActivityArgs(bundle.getInt("idProduct"))
        }
    }
}
