/*
 * Rebuilds the details screen's required Video argument from a navigation Bundle. It fails fast
 * when the key is absent, when it holds null, or when the type cannot travel in a Bundle.
 */
package dalvotix.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.Video
import java.io.Serializable

data class DalvoTixDetailsFragmentArgs(val alreLia: Video) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DalvoTixDetailsFragmentArgs {
            // Setting the class loader first lets the Bundle unpack the Video class when the value
            // is read.
            bundle.classLoader = DalvoTixDetailsFragmentArgs::class.java.classLoader
            val __alreLia : Video?
            if (bundle.containsKey("alreLia")) {
                if (Parcelable::class.java.isAssignableFrom(Video::class.java) ||
                        Serializable::class.java.isAssignableFrom(Video::class.java)) {
                    __alreLia = bundle.get("alreLia") as Video?
                } else {
                    throw UnsupportedOperationException(Video::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__alreLia == null) {
                    throw IllegalArgumentException("Argument \"alreLia\" is marked as non-null" +
                            " but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alreLia\" is missing" +
                        " and does not have an android:defaultValue")
            }
            return DalvoTixDetailsFragmentArgs(__alreLia)
        }
    }
}
