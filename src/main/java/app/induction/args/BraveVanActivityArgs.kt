/*
 * Rebuilds an activity's navigation arguments from a Bundle, requiring one non-null config object
 * under the key "inductionConfigData". fromBundle first sets the bundle's class loader so the
 * stored custom object can be unmarshalled. It then checks, in order, that the key exists, that
 * the config type can be stored in a Bundle, and that the value is not null, and throws a
 * different exception at each failing step.
 */
package app.induction.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import java.io.Serializable

data class BraveVanActivityArgs(
    val inductionConfigData: BraveVanConfigData
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BraveVanActivityArgs {
            val __inductionConfigData: BraveVanConfigData?
            // true when the bundle carries the argument
            if (!bundle.apply { classLoader = BraveVanActivityArgs::class.java.classLoader }.containsKey("inductionConfigData")) {
                throw IllegalArgumentException("Required argument \"inductionConfigData\" is missing and does not have an android:defaultValue")
            }
            // The check runs on the declared class, not the stored value, so an unsupported config
            // type fails the same way for every bundle.
            if (Parcelable::class.java.isAssignableFrom(BraveVanConfigData::class.java) ||
                Serializable::class.java.isAssignableFrom(BraveVanConfigData::class.java)
            ) {
                __inductionConfigData =
                    bundle.get("inductionConfigData") as BraveVanConfigData?
            } else {
                throw UnsupportedOperationException(
                    BraveVanConfigData::
                        class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (__inductionConfigData == null) {
                throw IllegalArgumentException("Argument \"inductionConfigData\" is marked as non-null but was passed a null value.")
            }
            return BraveVanActivityArgs(__inductionConfigData)
        }
    }
}
