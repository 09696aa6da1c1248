/*
 * Describes the navigation action to the health test destination, with one required arguments
 * object. Each read of arguments builds a new Bundle and stores the object under
 * "healthTestArguments". Parcelable is tried first and Serializable second, judged by the declared
 * class rather than by the instance.
 */
package app.profile.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import java.io.Serializable

data class NavToHealthTestArgs(
    val healthTestArguments: HealthTestArguments
) : NavDirections {
    override val actionId = R.id.nav_to_health_test

    override val arguments: Bundle
        get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(HealthTestArguments::class.java) -> {
                    result.putParcelable(
                        "healthTestArguments",
                        healthTestArguments as Parcelable
                    )
                }
                Serializable::class.java.isAssignableFrom(HealthTestArguments::class.java) -> {
                    result.putSerializable(
                        "healthTestArguments",
                        healthTestArguments as Serializable
                    )
                }
                else -> {
                    // Reached only when the class supports neither interface, so every read of
                    // arguments throws instead of returning a Bundle without the key.
                    throw UnsupportedOperationException(
                        HealthTestArguments::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            return result
        }

    override fun toString(): String = "NavToHealthTest(healthTestArguments=$healthTestArguments)"
}
