package workout.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the booking workout screen; the title is handed to its view model.
 */
data class BookingWorkoutArgs(val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingWorkoutArgs {
            bundle.classLoader = BookingWorkoutArgs::class.java.classLoader
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            return BookingWorkoutArgs(title)
        }
    }
}
