/*
 * Rebuilds the exercise details screen's one required argument from a navigation Bundle. The key
 * must exist, its type must be Parcelable or Serializable, and the stored value must be non-null.
 * Each failed check throws before any args object is created.
 */
package app.training

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.ObsaLinExerciseDetailsInfo
import java.io.Serializable

data class ObsaLinExerciseDetailsFragmentArgs(
    val exerciseInfo: ObsaLinExerciseDetailsInfo
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ObsaLinExerciseDetailsFragmentArgs {
            // The class loader is set first so the stored Parcelable unmarshals with this app's
            // classes.
            bundle.classLoader = ObsaLinExerciseDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("exerciseInfo")) {
                throw IllegalArgumentException("Required argument \"exerciseInfo\" is missing and does not have an android:defaultValue")
            }
            // The type test runs after the key check, so a missing key is reported first.
            if (!Parcelable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java) && !Serializable::class.java.isAssignableFrom(
                    ObsaLinExerciseDetailsInfo::class.java
                )
            ) {
                throw UnsupportedOperationException(ObsaLinExerciseDetailsInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored null is rejected with IllegalArgumentException. A value of another type
            // fails the cast with ClassCastException instead.
            val exerciseInfo = bundle.get("exerciseInfo") as ObsaLinExerciseDetailsInfo?
                ?: throw IllegalArgumentException("Argument \"exerciseInfo\" is marked as non-null but was passed a null value.")
            return ObsaLinExerciseDetailsFragmentArgs(exerciseInfo)
        }
    }
}
