/*
 * Rebuilds the list screen's arguments from a Bundle. basicData is required, while mode is read
 * with getInt, so an absent mode becomes 0, which means add.
 */
package addreplace

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/** Arguments of the add-or-replace list: mode 0 adds, any other value replaces basicData's exercise. */
data class AddOrReplaceArgs(val mode: Int, val basicData: AddOrReplaceBasicData) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AddOrReplaceArgs {
            // The class loader is set first so that the app's Serializable classes can be restored
            // from the Bundle.
            bundle.classLoader = AddOrReplaceArgs::class.java.classLoader
            // If basicData is absent or of another type, the safe cast gives null and construction
            // stops with IllegalArgumentException.
            val basicData = bundle.getSerializable("basicData") as? AddOrReplaceBasicData
                ?: throw IllegalArgumentException("Required argument \"basicData\" is missing or null")
            return AddOrReplaceArgs(bundle.getInt("mode"), basicData)
        }
    }
}
