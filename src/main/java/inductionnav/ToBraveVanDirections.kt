package inductionnav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData

/** From the induction form to the induction assistant, with its config under "inductionConfigData" (BraveVanActivityArgs). */
data class ToBraveVanDirections(val inductionConfigData: BraveVanConfigData) : NavDirections {

    override val actionId = R.id.action_inductionFragment_to_braveVan

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("inductionConfigData", inductionConfigData) }
}
