/*
 * Rebuilds the calendar exercise list screen's arguments from a Bundle. fromBundle reads
 * "session", "urlImage" and "urlImageBackground" in that order and throws on the first problem, so
 * a Bundle missing several keys reports only the first. NavToCalendarSessionDetails writes these
 * same three keys. The two image URLs may be null, but their keys must still be present.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Session
import java.io.Serializable
import androidx.navigation.NavArgs

data class CalendarExerciseListDetailsFragmentArgs(
    val session: Session,
    val urlImage: String?,
    val urlImageBackground: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalendarExerciseListDetailsFragmentArgs {
            // The class loader is set on the bundle before the first lookup so that the parcelled
            // Session, an app class, can be rebuilt when it is read.
            val __session : Session?
            // true when the bundle holds the "session" argument
            if (bundle.apply { classLoader = CalendarExerciseListDetailsFragmentArgs::class.java.classLoader }.containsKey("session")
            ) {
                if (Parcelable::class.java.isAssignableFrom(Session::class.java) ||
                    Serializable::class.java.isAssignableFrom(Session::class.java)
                ) {
                    // A present key holding null passes the cast and is rejected just below; a
                    // value of another type fails the cast with ClassCastException instead.
                    __session = bundle.get("session") as Session?
                    if (__session == null) {
                        throw IllegalArgumentException(
                            "Argument \"session\" is marked as non-null but was " +
                                    "passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        Session::class.java.name +
                                " must implement Parcelable or Serializable or must be an" +
                                " Enum."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"session\" is missing and does" +
                            " not have an android:defaultValue"
                )
            }
            val __urlImage: String?
            if (bundle.containsKey("urlImage")) {
                // getString returns null when the key maps to null, which is accepted here because
                // the field is nullable.
                __urlImage = bundle.getString("urlImage")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"urlImage\" is missing and does" +
                            " not have an android:defaultValue"
                )
            }
            val __urlImageBackground: String?
            if (bundle.containsKey("urlImageBackground")) {
                __urlImageBackground = bundle.getString("urlImageBackground")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"urlImageBackground\" is missing" +
                            " and does not have an android:defaultValue"
                )
            }
            return CalendarExerciseListDetailsFragmentArgs(
                __session, __urlImage,
                __urlImageBackground
            )
        }
    }
}
