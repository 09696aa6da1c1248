/*
 * Rebuilds the optional diet-day argument from a navigation Bundle, and leaves it null when the
 * "dietDay" key is absent.
 */
package app.diet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

data class DietFragmentArgs(val dietDay: DietViewData? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietFragmentArgs {
            // This is set before reading so that the Bundle can unparcel DietViewData with this
            // module's class loader.
            bundle.classLoader = DietFragmentArgs::class.java.classLoader
            val __dietDay : DietViewData?
            if (bundle.containsKey("dietDay")) {
                // A value of a type that is neither Parcelable nor Serializable throws
                // UnsupportedOperationException instead of being read.
                if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java) || Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
                    __dietDay = bundle.get("dietDay") as DietViewData?
                } else {
                    throw UnsupportedOperationException(DietViewData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __dietDay = null
            }
            return DietFragmentArgs(__dietDay)
        }
    }
}
