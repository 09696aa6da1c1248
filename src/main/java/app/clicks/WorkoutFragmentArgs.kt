/*
 * Rebuilds the workout screen's arguments from a Bundle. fromBundle reads the keys one at a time
 * and throws IllegalArgumentException at the first required key that is missing, so callers get
 * either a complete WorkoutFragmentArgs or an exception. Title, subtitle and objective must be
 * present and non-null. urlWorkout must be present but may hold null. The week and day numbers
 * must be present. The three program-related ids are optional.
 */
package app.clicks

import android.os.Bundle
import androidx.navigation.NavArgs

data class WorkoutFragmentArgs(
    val title: String,
    val subtitle: String,
    val objective: String,
    val urlWorkout: String?,
    val numberWeek: Int,
    val numberDay: Int,
    // Optional: the program this routine belongs to, when the screen is opened from a program
    val routineIdWorkoutContainer: Int? = null,
    val programId: Int? = null,
    val idMemberProgram: Int? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutFragmentArgs {
            // The loader is set before the first read because a Bundle unpacks all its contents on
            // first access, and it needs the loader to resolve any app-defined classes stored in
            // it.
            bundle.classLoader = WorkoutFragmentArgs::class.java.classLoader
            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val subtitle: String?
            if (bundle.containsKey("subtitle")) {
                subtitle = bundle.getString("subtitle")
                if (subtitle == null) {
                    throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }
            val objective: String?
            if (bundle.containsKey("objective")) {
                objective = bundle.getString("objective")
                if (objective == null) {
                    throw IllegalArgumentException("Argument \"objective\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"objective\" is missing and does not have an android:defaultValue")
            }
            // The key itself is still required here. Only its value may be null, and a null is
            // passed straight into the args.
            val urlWorkout: String?
            if (bundle.containsKey("urlWorkout")) {
                urlWorkout = bundle.getString("urlWorkout")
            } else {
                throw IllegalArgumentException("Required argument \"urlWorkout\" is missing and does not have an android:defaultValue")
            }
            // getInt returns 0 when the key holds a value that is not an Int, so a week number
            // that is present but of the wrong type still passes.
            val numberWeek: Int
            if (bundle.containsKey("numberWeek")) {
                numberWeek = bundle.getInt("numberWeek")
            } else {
                throw IllegalArgumentException("Required argument \"numberWeek\" is missing and does not have an android:defaultValue")
            }
            val numberDay: Int
            if (bundle.containsKey("numberDay")) {
                numberDay = bundle.getInt("numberDay")
            } else {
                throw IllegalArgumentException("Required argument \"numberDay\" is missing and does not have an android:defaultValue")
            }
            // A missing key gives null, which matches the constructor defaults. A present key such
            // as programId = 12 gives 12. A present key holding a value that is not an Int gives
            // 0, not null.
            fun optionalInt(key: String): Int? = if (bundle.containsKey(key)) bundle.getInt(key) else null
            return WorkoutFragmentArgs(
                title, subtitle, objective, urlWorkout, numberWeek, numberDay,
                optionalInt("routineIdWorkoutContainer"), optionalInt("programId"), optionalInt("idMemberProgram")
            )
        }
    }

}
