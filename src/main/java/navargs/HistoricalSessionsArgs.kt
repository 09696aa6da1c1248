package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise

/** Arguments of an exercise's past sessions: the exercise (its workout header and id), sent as "sessionParams". */
data class HistoricalSessionsArgs(val sessionParams: Exercise) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): HistoricalSessionsArgs {
            bundle.classLoader = HistoricalSessionsArgs::class.java.classLoader
            val exercise = bundle.getSerializable("sessionParams") as? Exercise
                ?: throw IllegalArgumentException("Required argument \"sessionParams\" is missing or null")
            return HistoricalSessionsArgs(exercise)
        }
    }
}
