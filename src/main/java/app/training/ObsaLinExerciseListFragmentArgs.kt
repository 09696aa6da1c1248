/*
 * Rebuilds the exercise list screen's workout info from a navigation Bundle. A missing key, a type
 * that is neither Parcelable nor Serializable, or a stored null each throw. Otherwise the stored
 * object is wrapped in the args class.
 */
package app.training

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.ObsaLinWorkoutInfo
import java.io.Serializable

data class ObsaLinExerciseListFragmentArgs(val workoutInfo: ObsaLinWorkoutInfo) :
    NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ObsaLinExerciseListFragmentArgs {
            // The class loader is set before reading so the Parcelable value unmarshals with this
            // app's classes.
            bundle.classLoader = ObsaLinExerciseListFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("workoutInfo")) {
                throw IllegalArgumentException("Required argument \"workoutInfo\" is missing and does not have an android:defaultValue")
            }

            // Written as an if-expression: the throwing branch has type Nothing, so the returned
            // value is always the args built in the else branch.
            return if (!Parcelable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java) && !Serializable::class.java.isAssignableFrom(
                    ObsaLinWorkoutInfo::class.java
                )
            ) {
                throw UnsupportedOperationException(ObsaLinWorkoutInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The deprecated untyped get is cast to the nullable type, and null is rejected
                // with IllegalArgumentException.
                val workoutInfo = bundle.get("workoutInfo") as ObsaLinWorkoutInfo?
                    ?: throw IllegalArgumentException("Argument \"workoutInfo\" is marked as non-null but was passed a null value.")
                ObsaLinExerciseListFragmentArgs(workoutInfo)
            }
        }
    }
}
