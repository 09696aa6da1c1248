/*
 * Describes a navigation action whose id comes from a resource. Its bundle carries one exercise
 * details object under "exerciseInfo", the same key ObsaLinExerciseDetailsFragmentArgs.fromBundle
 * reads back.
 */
package app.training

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.training.ObsaLinExerciseDetailsInfo
import java.io.Serializable

data class ActionToObsaLinListExerciseDetails(
    val exerciseInfo: ObsaLinExerciseDetailsInfo
) : NavDirections {
    override val actionId: Int = R.id.action_to_self_training_list_exercise_details

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java)) {
                result.putParcelable("exerciseInfo", this.exerciseInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ObsaLinExerciseDetailsInfo::class.java)) {
                result.putSerializable("exerciseInfo", this.exerciseInfo as Serializable)
            } else {
                throw UnsupportedOperationException(ObsaLinExerciseDetailsInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
