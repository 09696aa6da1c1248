package navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType

/** Arguments of the weighing details screen: the weighing (none when there is nothing to show) and where it came from. */
data class NavRouteDefs(val weightData: WeightData?, val type: WeightDetailsType) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("weightData", weightData)
        putSerializable("type", type)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavRouteDefs = NavRouteDefs(
            bundle.getSerializable("weightData") as WeightData?,
            bundle.getSerializable("type") as WeightDetailsType? ?: throw IllegalArgumentException("Argument \"type\" is missing"),
        )
    }
}
