package addreplace

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.common.entities.api.training.addreplace.Sport

/**
 * Arguments of one sport's detail: type 0 records it as a new exercise of the session, 1 as the
 * session's own; the session is the one the sport is done in.
 */
data class SportDetailArgs(val type: Int, val session: Session, val exercise: Sport) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SportDetailArgs {
            bundle.classLoader = SportDetailArgs::class.java.classLoader
            val session = bundle.getSerializable("session") as? Session
                ?: throw IllegalArgumentException("Required argument \"session\" is missing or null")
            val sport = bundle.getSerializable("sport") as? Sport
                ?: throw IllegalArgumentException("Required argument \"sport\" is missing or null")
            return SportDetailArgs(bundle.getInt("mode"), session, sport)
        }
    }
}
