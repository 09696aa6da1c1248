package health

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments

/** From the weight details to a health test screen, with its arguments under "healthTestArguments" (HealthTestActivity). */
data class ActionNavToHealthTestActivity(val healthTestArguments: HealthTestArguments) : NavDirections {

    override val actionId = R.id.action_nav_to_health_test_activity

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("healthTestArguments", healthTestArguments) }
}
