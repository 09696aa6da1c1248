package ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.diet.DietViewData

/**
 * The diet screen's arguments: the day the diary sends under "dietDay" (null when the diary has
 * no diet to show yet, or the screen is opened without one).
 */
data class DietActivityArgs(val dietParams: DietViewData? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietActivityArgs {
            bundle.classLoader = DietActivityArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return DietActivityArgs(bundle.get("dietDay") as DietViewData?)
        }
    }
}
