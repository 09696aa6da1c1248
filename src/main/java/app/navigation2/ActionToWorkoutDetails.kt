/*
 * Describes the navigation step to the workout details destination, packing workoutDetailsData
 * into a new Bundle under the "workoutDetailsData" key each time arguments is read.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToWorkoutDetails(
    val workoutDetailsData: WorkoutDetailsData
) : NavDirections {

    override val actionId = R.id.action_to_workout_details

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is preferred when WorkoutDetailsData implements it; a type implementing
            // neither interface makes every read of arguments throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(WorkoutDetailsData::class.java)) {
                result.putParcelable("workoutDetailsData", this.workoutDetailsData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkoutDetailsData::class.java)) {
                result.putSerializable("workoutDetailsData", this.workoutDetailsData as Serializable)
            } else {
                throw UnsupportedOperationException(WorkoutDetailsData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
