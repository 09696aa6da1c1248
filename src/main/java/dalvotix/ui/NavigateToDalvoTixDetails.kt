/*
 * Describes the navigation action to the details screen. It packs its single Video into a fresh
 * Bundle each time the arguments are read.
 */
package dalvotix.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.Video
import java.io.Serializable

data class NavigateToDalvoTixDetails(
    val alreLia: Video
) : NavDirections {
    override val actionId: Int = R.id.navigate_to_virtual_classes_details

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a Video that implements both is stored
            // as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Video::class.java)) {
                // The key matches the one DalvoTixDetailsFragmentArgs.fromBundle reads, so
                // both sides must change together.
                result.putParcelable("alreLia", this.alreLia as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Video::class.java)) {
                result.putSerializable("alreLia", this.alreLia as Serializable)
            } else {
                // Reached only if Video implements neither interface, and the error surfaces when
                // arguments is read, not when the action is created.
                throw UnsupportedOperationException(Video::class.java.name + " must implement " +
                        "Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
