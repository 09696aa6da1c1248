package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the weighing history screen: the title HealthTestActivity resolved, and whether the
 * history is the signed-in member's own (the only case HealthTestActivity opens it for).
 */
data class WeigingHistoryFragmentArgs(val title: String = "", val isUser: Boolean = true) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeigingHistoryFragmentArgs =
            WeigingHistoryFragmentArgs(bundle.getString("title") ?: "", bundle.getBoolean("isUser", true))
    }
}
