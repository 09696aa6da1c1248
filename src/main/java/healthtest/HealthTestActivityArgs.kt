/*
 * Rebuilds the required health-test arguments from a navigation Bundle. The value must be present
 * and non-null, so fromBundle either returns a HealthTestActivityArgs or throws.
 */
package healthtest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import java.io.Serializable

data class HealthTestActivityArgs(val healthTestArguments: HealthTestArguments) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HealthTestActivityArgs {
            bundle.classLoader = HealthTestActivityArgs::class.java.classLoader
            val __healthTestArguments : HealthTestArguments?
            if (bundle.containsKey("healthTestArguments")) {
                // A type that is neither Parcelable nor Serializable is refused with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(HealthTestArguments::class.java) || Serializable::class.java.isAssignableFrom(HealthTestArguments::class.java)) {
                    __healthTestArguments = bundle.get("healthTestArguments") as HealthTestArguments?
                    if (__healthTestArguments == null) {
                        throw IllegalArgumentException("Argument \"healthTestArguments\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(HealthTestArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default, so an absent key ends the lookup with
                // IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"healthTestArguments\" is missing and does not have an android:defaultValue")
            }
            return HealthTestActivityArgs(__healthTestArguments)
        }
    }
}
