/*
 * Holds the two required navigation arguments for the sign-up steps activity and rebuilds them
 * from a Bundle through fromBundle. For each of registerData and centerToken, fromBundle checks
 * that the key is present, that the type is Parcelable or Serializable, and that the stored value
 * is non-null. Any failure throws instead of returning partial arguments.
 */
package app.signup2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class MainStepsSignUpActivityArgs(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MainStepsSignUpActivityArgs {
            // The class loader must be set before values are read, so Parcelable objects of these
            // classes can be unmarshalled from the bundle.
            bundle.setClassLoader(MainStepsSignUpActivityArgs::class.java.classLoader)
            if (!bundle.containsKey("registerData")) {
                throw IllegalArgumentException("Required argument \"registerData\" is missing and does not have an android:defaultValue")
            }
            // The check is on the declared class, not on the stored value, so it gives the same
            // result every time for a given build.
            if (!Parcelable::class.java.isAssignableFrom(RegisterData::class.java) && !Serializable::class.java.isAssignableFrom(
                    RegisterData::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    RegisterData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A stored null reaches the elvis and throws IllegalArgumentException. A value of
            // another type fails the cast with ClassCastException.
            val registerData = bundle["registerData"] as RegisterData?
                ?: throw IllegalArgumentException("Argument \"registerData\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("centerToken")) {
                throw IllegalArgumentException("Required argument \"centerToken\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java) && !Serializable::class.java.isAssignableFrom(
                    CenterRegisterInfo::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    CenterRegisterInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Read and checked like registerData: a missing key, null value or wrong type stops
            // construction.
            val centerToken = bundle["centerToken"] as CenterRegisterInfo?
                ?: throw IllegalArgumentException("Argument \"centerToken\" is marked as non-null but was passed a null value.")
            return MainStepsSignUpActivityArgs(registerData, centerToken)
        }
    }
}
