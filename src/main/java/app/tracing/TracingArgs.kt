package app.tracing

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the tracing screen: the title HealthTestActivity resolved for the test. */
data class TracingArgs(val title: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TracingArgs = TracingArgs(bundle.getString("title") ?: "")
    }
}
