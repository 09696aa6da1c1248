/*
 * Typed navigation arguments for the product screen, read from a Bundle.
 */
package shop2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopProductFragmentArgs(
    val idProduct: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopProductFragmentArgs {
            bundle.setClassLoader(ShopProductFragmentArgs::class.java.classLoader)
            val __idProduct : Int
            // idProduct has no default, so a bundle without the key fails with
            // IllegalArgumentException; a key that is present is read as an Int.
            if (bundle.containsKey("idProduct")) {
                __idProduct = bundle.getInt("idProduct")
            } else {
                throw IllegalArgumentException("Required argument \"idProduct\" is missing and does not have an android:defaultValue")
            }
            return ShopProductFragmentArgs(__idProduct)
        }
    }
}
