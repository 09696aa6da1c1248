/*
 * Reads an optional professional category from a Bundle into navigation arguments. Unlike the
 * required arguments elsewhere in this package, a missing key yields null instead of throwing.
 */
package app.chat.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import java.io.Serializable

data class ProfessionalForNewChatFragmentArgs(
    val category: ProfessionalCategory? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfessionalForNewChatFragmentArgs {
            // Set before reading so the stored category can be unmarshalled with this app's
            // classes.
            bundle.setClassLoader(ProfessionalForNewChatFragmentArgs::class.java.classLoader)
            val __category: ProfessionalCategory?
            if (bundle.containsKey("category")) {
                // The check tests ProfessionalCategory's type, so its outcome is the same for
                // every bundle, even when the stored value is null.
                if (Parcelable::class.java.isAssignableFrom(ProfessionalCategory::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProfessionalCategory::class.java)
                ) {
                    // A present key holding null is accepted, which matches the nullable field.
                    __category = bundle.get("category") as ProfessionalCategory?
                } else {
                    throw UnsupportedOperationException(
                        ProfessionalCategory::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __category = null
            }
            return ProfessionalForNewChatFragmentArgs(__category)
        }
    }
}
