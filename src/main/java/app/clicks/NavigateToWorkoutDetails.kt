/*
 * Describes the navigation action to the workout details screen. Each read of arguments builds a
 * new Bundle that holds WorkoutDetailsData under the key "workoutDetailsData".
 */
package app.clicks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import java.io.Serializable

data class NavigateToWorkoutDetails(
    val workoutDetailsData: WorkoutDetailsData
) : NavDirections {
    override val actionId: Int = R.id.navigate_to_workout_details

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried first and then Serializable, both judged on the declared class.
            // With neither, every read of arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(WorkoutDetailsData::class.java)) {
                result.putParcelable("workoutDetailsData", this.workoutDetailsData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkoutDetailsData::class.java)) {
                result.putSerializable("workoutDetailsData", this.workoutDetailsData as Serializable)
            } else {
                throw UnsupportedOperationException(WorkoutDetailsData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
